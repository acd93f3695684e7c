/*
 * Shows a fixed list of five boy thumbnails in a RecyclerView and reports taps to the host. The
 * host Context must implement AvatarSelectListener. Each bound row gets a BoyClickListener
 * carrying its position, which calls back onBoySelected with that index into the thumbnails array.
 */
package app.avatar.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.avatar.binding.ImageItemBaseBinding;

import com.colorart.dollavatarmaker.R;

public class BoyAdapter extends RecyclerView.Adapter {
    public AvatarSelectListener listener;
    public int[] thumbnails = {R.drawable.boy1_thumb_main, R.drawable.boy2_thumb_main, R.drawable.boy3_thumb_main,
            R.drawable.boy4_thumb_main, R.drawable.boy5_thumb_main};

    public BoyAdapter(Context context) {
        // The cast throws ClassCastException when the Context does not implement
        // AvatarSelectListener.
        listener = (AvatarSelectListener) context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageItemBaseBinding imageItemBaseBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.adapter_boy, parent, false);
        return new BoyViewHolder(imageItemBaseBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        BoyViewHolder myHolder = (BoyViewHolder) holder;
        myHolder.binding.itemImage.setImageResource(thumbnails[position]);
        // Marks the holder non-recyclable, so RecyclerView does not reuse it for another position.
        myHolder.setIsRecyclable(false);
        // A new listener per bind holds this row's position, so tapping the third thumbnail
        // reports 2.
        myHolder.itemView.setOnClickListener(new BoyClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return thumbnails.length;
    }

    public class BoyViewHolder extends RecyclerView.ViewHolder {
        public ImageItemBaseBinding binding;

        public BoyViewHolder(@NonNull ImageItemBaseBinding b) {
            super(b.getRoot());
            binding = b;
        }
    }
}
