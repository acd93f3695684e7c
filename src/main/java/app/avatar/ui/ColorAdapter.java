/*
 * Shows a row of color swatches and tints a preview image when one is tapped. Each swatch is an
 * icon tinted with the hex string at its position. A ColorClickListener built for each row applies
 * that same string to the shared preview ImageView. The palette is the default sixteen colors
 * unless the caller passes its own array.
 */
package app.avatar.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.avatar.binding.ImageItemBaseBinding;

import com.colorart.dollavatarmaker.R;

public class ColorAdapter extends RecyclerView.Adapter {
    public ImageView preview;
    public String[] colors = {
            "#ffffff", "#C0C0C0", "#808080",
            "#FF0000", "#800000", "#FFFF00",
            "#808000", "#00FF00", "#008000",
            "#00FFFF", "#008080", "#0000FF",
            "#000080", "#FF00FF", "#800080", "#000000"
    };

    public ColorAdapter(Context context, ImageView preview, String[] colors) {
        // Replaces the default palette, so the number of swatches then follows the length of this
        // array.
        this.colors = colors;
        this.preview = preview;
    }

    public ColorAdapter(Context context, ImageView preview) {
        this.preview = preview;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageItemBaseBinding imageItemBaseBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.adater_color, parent, false);
        return new ColorViewHolder(imageItemBaseBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ColorViewHolder myHolder = (ColorViewHolder) holder;
        // The first entry always shows the no-color icon, whatever string it holds, and every
        // later entry shows a circle.
        if (position == 0)
            myHolder.binding.itemImage.setImageResource(R.drawable.ic_no_color);
        else
            myHolder.binding.itemImage.setImageResource(R.drawable.ic_circle_color);

        // Position 3 in the default palette tints the circle with "#FF0000", which is red. A
        // malformed string makes Color.parseColor throw IllegalArgumentException.
        myHolder.binding.itemImage.setColorFilter(Color.parseColor(colors[position]));
        myHolder.setIsRecyclable(false);
        myHolder.itemView.setOnClickListener(new ColorClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return colors.length;
    }

    public class ColorViewHolder extends RecyclerView.ViewHolder {
        public ImageItemBaseBinding binding;

        public ColorViewHolder(@NonNull ImageItemBaseBinding b) {
            super(b.getRoot());
            binding = b;
        }
    }
}
