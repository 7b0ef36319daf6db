/*
 * Builds one BenefitItem per string in the benefits array, pairs each with a drawable looked up by
 * name at run time, and hands the list to BenefitsAdapter. The search field then drives that
 * adapter's filter, so adapter must be set in onCreate before the options menu is created.
 */
package com.obrirex.benefits;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.Menu;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the benefits of R.array.benefits, each with its drawable benefit_pos, and narrows the list
 * to the text typed in the action bar's search field.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Package-private so that BenefitsTest can read the item count directly.
     */
    BenefitsAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        String[] names = getResources().getStringArray(R.array.benefits);
        List<BenefitItem> items = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            String imageName = "benefit_" + i;
            // Resolves a drawable from its name, for example "benefit_3" for i = 3, and gives 0
            // when no drawable of that name exists.
            int imageId = getResources().getIdentifier(imageName, "drawable", getPackageName());
            // Passes i, the item's index in the full array.
            items.add(new BenefitItem(names[i], imageId, imageName, i));
        }

        RecyclerView list = findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BenefitsAdapter(items, this);
        list.setAdapter(adapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        SearchView search = (SearchView) menu.findItem(R.id.search).getActionView();
        search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to the SearchView's default handling, since the
                // list is already filtered as each character is typed.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // The Filter works off the main thread and publishes later, so the list does not
                // change within this call.
                adapter.getFilter().filter(newText);
                return true;
            }
        });
        return true;
    }
}
