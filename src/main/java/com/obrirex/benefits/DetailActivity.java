/*
 * Shows the verses linked to one benefit. launch stores the benefit in a static field and also
 * puts it in the intent. onCreate reads the field first and falls back to the intent extra. It
 * then titles the action bar with the benefit's name, picks the matching entries from the verses
 * string array with takeVersicules, and hands them to a VersiculesAdapter in a vertical list. The
 * home button closes the screen.
 */
package com.obrirex.benefits;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;

import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

public class DetailActivity extends AppCompatActivity{

    VersiculesAdapter adapter;
    RecyclerView list;
    private RecyclerView.LayoutManager lManager;

    /**
     * Shared by launch and onCreate. It keeps the last benefit after the screen closes until the
     * next launch overwrites it.
     */
    private static BenefitItem benefit;
    private InterstitialAd mInterstitialAd;

    SharedPreferences preference;
    SharedPreferences.Editor edit;
    private final long SPLASH_DISPLAY_LENGTH = 2500;

    /**
     * The benefit travels through this static field and, for a process restarted behind the
     * screen, through the intent.
     */
    public static void launch(Activity activity, BenefitItem b){
        Intent intent = getLaunchIntent(activity);
        intent.putExtra("benefit", b);
        activity.startActivityForResult(intent,1);

        // This runs before the new activity's onCreate, because starting an activity is only
        // scheduled while this method runs on the main thread.
        benefit = b;
    }

    public static Intent getLaunchIntent(Context context) {
        return new Intent(context, DetailActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_detail);
        // The static field is empty after the process has been recreated, so the benefit is read
        // back from the intent extra.
        if (benefit == null) {
            benefit = (BenefitItem) getIntent().getSerializableExtra("benefit");
        }
        // The theme must provide an action bar.
        getSupportActionBar().setTitle(benefit.getName());

        String[] versicules = getResources().getStringArray(R.array.versicules);

        List<VersiculeItem> items = takeVersicules(versicules);

        list = findViewById(R.id.list);
        // The list's own size does not depend on its contents, which lets RecyclerView skip some
        // layout passes.
        list.setHasFixedSize(true);

        lManager = new LinearLayoutManager(this);
        list.setLayoutManager(lManager);

        // A preferences file private to this activity.
        preference = getPreferences(MODE_PRIVATE);
        edit = preference.edit();

        adapter = new VersiculesAdapter(items, this);
        list.setAdapter(adapter);
    }

    // Each entry is "…%text#…:i1,i2,…#…%verse"; keeps the entries whose index list contains the current benefit
    List<VersiculeItem> takeVersicules(String[] versicules){
        ArrayList<VersiculeItem> items = new ArrayList<VersiculeItem>();
        boolean isContained=false;
        for(int i = 0; i < versicules.length; i++){
            if(i == 51){
                int pepe = 0;
                pepe++;
            }
            // For example, "a%Love#b:3,17#c%John 1" gives the text "Love", the verse "John 1" and
            // the indexes "3" and "17".
            String[] values = versicules[i].split("#");
            String[] index = values[1].split(":")[1].split(",");
            for(int j = 0; j < index.length; j++){
                // Positions 15 and up are matched against pos+2, lower ones against pos+1. So pos
                // 3 matches index 4 and pos 15 matches index 17.
                if(benefit.getPos() >= 15){
                    // trim allows spaces after the commas. A non-numeric index makes parseInt
                    // throw NumberFormatException.
                    if((benefit.getPos()+2) == Integer.parseInt(index[j].trim())){
                        isContained=true;
                        break;
                    }
                }
                else if((benefit.getPos()+1) == Integer.parseInt(index[j].trim())){
                    isContained=true;
                    break;
                }
            }
            if(isContained){
                // The constructor takes the text first and the verse second, matching the first
                // and third "#" parts.
                VersiculeItem item = new VersiculeItem(values[0].split("%")[1], values[2].split("%")[1]);
                items.add(item);
            }
            // Reset so the next entry is judged on its own indexes.
            isContained = false;
        }
        return items;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = false;

        // android.R.id.home is the action bar's up button. finish returns to the screen that
        // launched this one.
        if (item.getItemId() == android.R.id.home) {
            handled = true;
            finish();
        } else {
            handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }
}
