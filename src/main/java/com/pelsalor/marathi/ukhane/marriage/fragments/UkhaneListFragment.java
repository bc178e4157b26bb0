/*
 * Shows the entries of one category as a vertical list with a divider between rows. onCreate reads
 * the category name and id from the arguments that HomeFragment set, then puts the name in the
 * title bar. onCreateView asks DataBaseHelper.getUkhane for that id's rows, closes the helper, and
 * hands the list to UkhaneAdapters. onAttach stores the context used for the adapter, divider and
 * layout manager; it runs before onCreateView, so that context is set in time.
 */
package com.pelsalor.marathi.ukhane.marriage.fragments;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelsalor.marathi.ukhane.marriage.Models.UkhaneModel;
import com.pelsalor.marathi.ukhane.marriage.R;
import com.pelsalor.marathi.ukhane.marriage.adapters.UkhaneAdapters;
import com.pelsalor.marathi.ukhane.marriage.dbHelpers.DataBaseHelper;

import java.util.List;

public class UkhaneListFragment extends Fragment {
    RecyclerView recyclerView_ukhane_list;
    private UkhaneAdapters ukhaneAdapters;
    private DataBaseHelper dataBaseHelper;
    private SQLiteDatabase sqlitedb;
    private List<UkhaneModel> mUkhaneArrlList;
    private Context mcontext;
    public String getUkhaneCategory;
    /**
     * Set from the "Category_id" argument in onCreate and passed to getUkhane as the query value.
     */
    public String getUkhaneId;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments must be non-null here, so the fragment has to be created with setArguments
        // before it is added.
        getUkhaneCategory = getArguments().getString("Category_Name");
        getUkhaneId = getArguments().getString("Category_id");
        getActivity().setTitle(getUkhaneCategory);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootview = inflater.inflate(R.layout.fragment_ukhane_list, container, false);
        recyclerView_ukhane_list = rootview.findViewById(R.id.recycler_view_ukhaneList);

        //creating objects
        dataBaseHelper = new DataBaseHelper(getContext());
        // This opens the helper's connection; getUkhane calls getWritableDatabase again and gets
        // the same open database.
        sqlitedb = dataBaseHelper.getWritableDatabase();

        // The id is bound as a query parameter; an id with no rows gives an empty list and so an
        // empty screen.
        mUkhaneArrlList = dataBaseHelper.getUkhane(getUkhaneId);
        // The rows are in the list now, so the connection opened above is released.
        dataBaseHelper.close();
        // mcontext was stored in onAttach, which the framework calls before onCreateView.
        ukhaneAdapters = new UkhaneAdapters(mcontext, mUkhaneArrlList);
        DividerItemDecoration divider = new DividerItemDecoration(mcontext, DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(mcontext, R.drawable.divider));
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(mcontext);
        recyclerView_ukhane_list.setLayoutManager(mLayoutManager);

        recyclerView_ukhane_list.setItemAnimator(new DefaultItemAnimator());
        recyclerView_ukhane_list.setAdapter(ukhaneAdapters);
        recyclerView_ukhane_list.addItemDecoration(divider);

        return rootview;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The stored context is the host activity and is used only while building the view.
        mcontext = context;
    }
}
