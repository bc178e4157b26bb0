package com.pelsalor.marathi.ukhane.marriage.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelsalor.marathi.ukhane.marriage.R;

import java.util.List;

/**
 * Grid adapter where each cell shows a string resource and a drawable resource at the same index.
 */
public class HomeAdapters extends RecyclerView.Adapter<HomeAdapters.ViewHolder> {

    List<Integer> titles;
    List<Integer> images;
    LayoutInflater layoutInflater;
    private ItemClickListener mClickListener;


    // data is passed into the constructor
    public HomeAdapters(Context context, List<Integer> data, List<Integer> images) {
        this.titles = data;
        this.images = images;
        this.layoutInflater = LayoutInflater.from(context);
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.gridlayout_cardview, parent, false);
        return new ViewHolder(view);
    }

    // binds the title string resource and icon to each grid cell
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Both lists hold resource ids, so setText and setImageResource resolve them rather than
        // showing the numbers.
        holder.title.setText(titles.get(position));
        holder.gridIcon.setImageResource(images.get(position));
    }

    // total number of rows
    @Override
    public int getItemCount() {
        // If images is shorter than titles, binding the extra positions throws
        // IndexOutOfBoundsException.
        return titles.size();
    }


    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView title;
        ImageView gridIcon;

        public ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.cardview_title);
            gridIcon = itemView.findViewById(R.id.cardview_icon);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition can be NO_POSITION (-1) while the item is being removed or
            // rebound; listeners get it unchanged.
            if (mClickListener != null) mClickListener.onItemClick(view, getAdapterPosition());
        }
    }

    // allows clicks events to be caught
    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    // implemented by the caller to respond to click events
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
