/*
 * Binds VersiculeItem rows for DetailActivity's list. Each row shows its text and verse label, and
 * odd rows also show an ad. Rows are inflated from versicule_item. Every position reads straight
 * from the list passed to the constructor, so the row count is that list's size.
 */
package com.obrirex.benefits;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.List;

public class VersiculesAdapter
        extends RecyclerView.Adapter<VersiculesAdapter.VersiViewHolder> {

    /**
     * The list handed in by the constructor. Bind positions index straight into it.
     */
    List<VersiculeItem> items;
    private final Context context;

    public VersiculesAdapter(List<VersiculeItem> items, Context context) {
        this.items = items;
        this.context = context;
    }

    public class VersiViewHolder extends RecyclerView.ViewHolder{

        public AdView adView;
        public TextView text;
        public TextView versi;

        public VersiViewHolder(View itemView) {
            super(itemView);
            // Each row has its own AdView. onBindViewHolder shows or hides it depending on the
            // row's position.
            adView = itemView.findViewById(R.id.adView);
            text = itemView.findViewById(R.id.text);
            versi = itemView.findViewById(R.id.versi);
        }

    }

    @Override
    public VersiViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot lets RecyclerView add the row view to the parent itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.versicule_item, parent, false);
        return new VersiViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final VersiViewHolder holder, int position) {
        holder.text.setText(items.get(position).getText());
        holder.versi.setText(items.get(position).getVersi());

        // Odd positions (1, 3, 5…) show the ad view and load a fresh ad on every bind. Even
        // positions hide it.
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
}
