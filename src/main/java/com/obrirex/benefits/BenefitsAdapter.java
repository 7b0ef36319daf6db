/*
 * Lists benefits in a RecyclerView, one row per benefit with its name and image, and an ad on
 * every other row. Tapping a row opens DetailActivity. Each view holder reports the tap to the
 * adapter through ItemClickListener. The adapter then looks the item up in the list shown at that
 * moment. The filter always searches a copy of the starting list made in the constructor and swaps
 * the shown list for the matches, so a wider search brings back items that an earlier one hid.
 */
package com.obrirex.benefits;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

public class BenefitsAdapter
        extends RecyclerView.Adapter<BenefitsAdapter.BenefitViewHolder>
        implements Filterable, ItemClickListener {

    /**
     * The list shown right now, which the filter replaces. Row positions from clicks and binds
     * index into this list, not into fullList.
     */
    List<BenefitItem> items;
    /**
     * A copy of the starting items that nothing changes later, so each search starts again from
     * every benefit.
     */
    private List<BenefitItem> fullList;
    /**
     * Used to load drawables. onItemClick casts it to Activity.
     */
    private final Context context;

    public BenefitsAdapter(List<BenefitItem> items, Context context) {
        this.items = items;
        this.context = context;

        fullList = new ArrayList<>();
        fullList.addAll(items);
    }

    @Override
    public void onItemClick(View v, int pos) {
        // The cast requires the adapter to be built with an Activity as its context, or this
        // throws ClassCastException.
        DetailActivity.launch((Activity) context, items.get(pos));
    }

    public class BenefitViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener{

        public TextView name;
        public ImageView image;
        public AdView adView;
        public ItemClickListener listener;

        public BenefitViewHolder(View itemView, ItemClickListener listener) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            image = itemView.findViewById(R.id.image);
            adView = itemView.findViewById(R.id.adView);

            this.listener = listener;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition gives the row's current place in the adapter, so after a filter
            // the tap maps to the item now drawn there.
            listener.onItemClick(v, getAdapterPosition());
        }

    }

    @Override
    public BenefitViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.benefits_item, parent, false);
        // The adapter itself is the listener, so every row click ends in onItemClick above.
        return new BenefitViewHolder(v, this);
    }

    @Override
    public void onBindViewHolder(final BenefitViewHolder holder, final int position) {
        holder.name.setText(items.get(position).getName());

        // setBackground exists only from API 16. On older devices the image keeps whatever the
        // layout gives it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            holder.image.setBackground(context.getResources().getDrawable(items.get(position).getImageId()));
        }

        // Only odd positions (1, 3, 5…) show the ad view and load an ad. Even positions hide it.
        if(position % 2 == 1){
            holder.adView.setVisibility(View.VISIBLE);
            holder.adView.loadAd(new AdRequest.Builder().build());
        } else {
            holder.adView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    @Override
    public Filter getFilter() {
        return filter;
    }

    // Keeps the benefits of fullList whose name contains the text, ignoring case, and shows them.
    private final Filter filter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // An empty search text is contained in every name, so clearing the search shows all
            // benefits again.
            String text = constraint.toString().toLowerCase();
            List<BenefitItem> found = new ArrayList<>();
            for (BenefitItem item : fullList) {
                if (item.getName().toLowerCase().contains(text)) {
                    found.add(item);
                }
            }
            FilterResults results = new FilterResults();
            results.values = found;
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // The value is the list built in performFiltering. notifyDataSetChanged redraws every
            // row because the whole list changed.
            items = (List<BenefitItem>) results.values;
            notifyDataSetChanged();
        }
    };
}
