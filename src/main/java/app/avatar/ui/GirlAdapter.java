/*
 * Shows a fixed list of five girl thumbnails in a RecyclerView and reports taps to the host. The
 * host Context must implement AvatarSelectListener. Each bound row gets a GirlClickListener
 * carrying its position, which calls back onGirlSelected with that index into the thumbnails
 * array.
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

public class GirlAdapter extends RecyclerView.Adapter {
    public AvatarSelectListener listener;
    public int[] thumbnails = {R.drawable.girl1_thumb_main, R.drawable.girl2_thumb_main, R.drawable.girl3_thumb_main,
            R.drawable.girl4_thumb_main, R.drawable.girl5_thumb_main};

    public GirlAdapter(Context context) {
        // The cast throws ClassCastException when the Context does not implement
        // AvatarSelectListener.
        listener = (AvatarSelectListener) context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageItemBaseBinding imageItemBaseBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.adapter_girl, parent, false);
        return new GirlViewHolder(imageItemBaseBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        GirlViewHolder myHolder = (GirlViewHolder) holder;
        myHolder.binding.itemImage.setImageResource(thumbnails[position]);
        // Marks the holder non-recyclable, so RecyclerView does not reuse it for another position.
        myHolder.setIsRecyclable(false);
        // A new listener per bind holds this row's position, so tapping the first thumbnail
        // reports 0.
        myHolder.itemView.setOnClickListener(new GirlClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return thumbnails.length;
    }

    public class GirlViewHolder extends RecyclerView.ViewHolder {
        public ImageItemBaseBinding binding;

        public GirlViewHolder(@NonNull ImageItemBaseBinding b) {
            super(b.getRoot());
            binding = b;
        }
    }
}
