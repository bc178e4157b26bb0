/*
 * Shows the home screen as a two-column grid of sixteen tiles and sends each tap to the matching
 * screen. Two parallel lists, one of title string ids and one of drawable ids, are built in
 * onCreateView and handed to HomeAdapters, so index i of both lists is tile i. A tap at position p
 * from 0 to 14 opens UkhaneListFragment with the category name and the id p+1 as arguments and
 * puts it on the back stack. Position 15 opens a store page outside the app. On creation it also
 * asks for external storage write permission, asking again after a denial while the system still
 * offers the dialog.
 */
package com.pelsalor.marathi.ukhane.marriage.fragments;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelsalor.marathi.ukhane.marriage.MainActivity;
import com.pelsalor.marathi.ukhane.marriage.R;
import com.pelsalor.marathi.ukhane.marriage.adapters.HomeAdapters;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends Fragment {

    /**
     * The grid view, looked up again on each onCreateView so it always belongs to the current
     * view.
     */
    RecyclerView home_recyclerview;
    /**
     * Both lists hold resource ids, not text or bitmaps, and must stay the same length and order
     * because the adapter and the click switch both go by position.
     */
    List<Integer> images, titles;
    HomeAdapters homeAdapters;
    Context context;
    /**
     * Only one permission is requested; index 0 is the one checked for a rationale in
     * onRequestPermissionsResult.
     */
    String[] Permissionss={Manifest.permission.WRITE_EXTERNAL_STORAGE};


    /**
     * Runs once per fragment instance, so a fresh HomeFragment asks again even when the permission
     * was refused earlier; the answer arrives in onRequestPermissionsResult with code 100.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Here is the code for runtime permissions
        if (Build.VERSION.SDK_INT>Build.VERSION_CODES.LOLLIPOP_MR1){

            // Runtime permissions exist from API 23, which is why the check is SDK_INT greater
            // than LOLLIPOP_MR1 (22). On older versions the permission is granted at install.
            requestPermissions(Permissionss, 100);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // 100 is the request code used in onCreate and in the retry below, so results of any other
        // request are ignored here.
        if(requestCode!=100){
            return;
        }
        // On denial it asks again only while the system would still show the dialog, so a
        // permanent denial, or one given without a dialog, ends the requests. An empty result,
        // such as a cancelled request, is not retried.
        if (requestCode==100 && grantResults.length > 0 && grantResults[0]!=PackageManager.PERMISSION_GRANTED
                && shouldShowRequestPermissionRationale(Permissionss[0])){
            // Each such denial triggers a new request with the same code, so the dialog keeps
            // coming back until the user grants or refuses for good.
            requestPermissions(Permissionss, 100);
        }
    }

    /**
     * Builds the grid each time the view is created, including when the user comes back from a
     * category list through the back stack.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        final View rootView = inflater.inflate(R.layout.fragment_home, container, false);
        // This context feeds the adapter and the layout manager created below.
        context = container.getContext();

        // Puts the app name back in the title bar, since UkhaneListFragment replaces it with the
        // category name.
        getActivity().setTitle(getResources().getString(R.string.app_name));

        home_recyclerview = rootView.findViewById(R.id.home_recyclerview);
        titles = new ArrayList<>();
        // New empty lists on every call, so returning to this screen does not add the sixteen
        // entries a second time.
        images = new ArrayList<>();

        //overriding OnBackPressed of navigation fragment
        OnBackPressedCallback callback = new OnBackPressedCallback(true) // default to enabled
        {
            // While this callback is enabled it takes every back press, and because it only writes
            // a log line, back does nothing visible on the home screen.
            @Override
            public void handleOnBackPressed() {
                //true callback enabled
                Log.d("BACKBUTTON", "Back button clicks");
            }
        };

        // Bound to the view lifecycle, so the callback is removed when this view is destroyed, for
        // example when a category list replaces it; back then pops that list off the back stack.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), callback);


        // Title order fixes the tile positions: the first fifteen entries are categories whose
        // position plus one is the id sent in the click switch, and the last is the more-apps
        // tile.
        titles.add(R.string.navariche_ukhane);
        titles.add(R.string.navardevache_ukhane);
        titles.add(R.string.saptapadi_ukhane);
        titles.add(R.string.lagnatil_ukhane);
        titles.add(R.string.gamatidar_ukhane);
        titles.add(R.string.modern_ukhane);
        titles.add(R.string.sakharpuda_ukhane);
        titles.add(R.string.gruhapravesh_ukhane);
        titles.add(R.string.dohale_jevnache_ukhane);
        titles.add(R.string.barase_ukhane);
        titles.add(R.string.haldi_kunku_ukhane);
        titles.add(R.string.pujeche_ukhane);
        titles.add(R.string.sanwar_ukhane);
        titles.add(R.string.ghas_bharavni_ukhane);
        titles.add(R.string.rutuwar_ukhane);
        titles.add(R.string.more_apps);

        // Image i goes with title i, so adding or moving a tile means changing both lists and the
        // matching switch case together.
        images.add(R.drawable.navari);
        images.add(R.drawable.navardev);
        images.add(R.drawable.saptapadi);
        images.add(R.drawable.lagnatil);
        images.add(R.drawable.gamtidar);
        images.add(R.drawable.modern);
        images.add(R.drawable.sakharpuda);
        images.add(R.drawable.gruhapravesh);
        images.add(R.drawable.dohale);
        images.add(R.drawable.barase);
        images.add(R.drawable.haldikunku);
        images.add(R.drawable.puja);
        images.add(R.drawable.sanwar);
        images.add(R.drawable.ghasbharavni);
        images.add(R.drawable.rutuwar);
        images.add(R.drawable.more_apps);

        // The adapter receives the same list objects, not copies, in the order they were filled
        // above.
        homeAdapters = new HomeAdapters(context, titles, images);
        // Two columns, vertical. The third argument false means the grid is not reversed.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false);
        // With two columns, positions 0 and 1 share the first row, 2 and 3 the second, and so on
        // down to 14 and 15 in the eighth row.
        home_recyclerview.setLayoutManager(gridLayoutManager);

        // The listener is set before the adapter is attached, so the first tap already reaches
        // this code; it gets the tapped tile's position.
        homeAdapters.setClickListener(new HomeAdapters.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Cases 0 to 14 differ only in the title string and the id they store; for example
                // position 9 stores the barase title and id "10". A position outside 0 to 15
                // matches no case and nothing happens.
                switch (position) {
                    case 0: {
                        // The keys "Category_Name" and "Category_id" must match exactly the keys
                        // UkhaneListFragment reads in its onCreate, or it gets null for them.
                        Bundle bundle = new Bundle();
                        bundle.putString("Category_Name", getResources().getString(R.string.navariche_ukhane));
                        // The id is a string because it goes unchanged to DataBaseHelper.getUkhane
                        // as the bound value for categiory_id.
                        bundle.putString("Category_id", "1");
                        UkhaneListFragment fregment = new UkhaneListFragment();
                        // Arguments are set before the transaction, so they are present when the
                        // new fragment's onCreate reads them. The replace swaps this fragment out
                        // of content_frame, addToBackStack(null) lets back return here, and the
                        // cast needs the view's context to be MainActivity or it throws
                        // ClassCastException.
                        fregment.setArguments(bundle);
                        ((MainActivity) rootView.getContext())
                                .getSupportFragmentManager()
                                .beginTransaction()
                                .replace(R.id.content_frame, fregment)
                                .addToBackStack(null)
                                .commit();
                        break;
                    }

                    case 1: {
                        Bundle bundle = new Bundle();
                        bundle.putString("Category_Name", getResources().getString(R.string.navardevache_ukhane));
                        // Second tile, category id "2", built the same way as case 0.
                        bundle.putString("Category_id", "2");
                        UkhaneListFragment fregment = new UkhaneListFragment();
                        fregment.setArguments(bundle);
                        ((MainActivity) rootView.getContext())
                                .getSupportFragmentManager()
                                .beginTransaction()
                                .replace(R.id.content_frame, fregment)
                                .addToBackStack(null)
                                .commit();
                        break;
                    }

                    case 2: {
                        Bundle bundle = new Bundle();
                        bundle.putString("Category_Name", getResources().getString(R.string.saptapadi_ukhane));
                        bundle.putString("Category_id", "3");
                        UkhaneListFragment fregment = new UkhaneListFragment();
                        fregment.setArguments(bundle);
                        ((MainActivity) rootView.getContext())
                                .getSupportFragmentManager()
                                .beginTransaction()
                                .replace(R.id.content_frame, fregment)
                                .addToBackStack(null)
                                .commit();
                        break;
                    }

                    case 3: {
                        Bundle bundle = new Bundle();
                        bundle.putString("Category_Name", getResources().getString(R.string.lagnatil_ukhane));
                        bundle.putString("Category_id", "4");
                        UkhaneListFragment fregment = new UkhaneListFragment();
                        fregment.setArguments(bundle);
                        ((MainActivity) rootView.getContext())
                                .getSupportFragmentManager()
                                .beginTransaction()
                                .replace(R.id.content_frame, fregment)
                                .addToBackStack(null)
                                .commit();
                        break;
                    }

                    case 4: {
                        Bundle bundle = new Bundle();
                        bundle.putString("Category_Name", getResources().getString(R.string.gamatidar_ukhane));
                        bundle.putString("Category_id", "5");
                        UkhaneListFragment fregment = new UkhaneListFragment();
                        fregment.setArguments(bundle);
                        ((MainActivity) rootView.getContext())
                                .getSupportFragmentManager()
                                .beginTransaction()
                                .replace(R.id.content_frame, fregment)
                                .addToBackStack(null)
                                .commit();
                        break;
                    }

                    // Position 5 is the sixth tile, so it sends id "6" with the modern title.
                    case 5: {
                        Bundle bundle = new Bundle();
                        bundle.putString("Category_Name", getResources().getString(R.string.modern_ukhane));
                        bundle.putString("Category_id", "6");
                        UkhaneListFragment fregment = new UkhaneListFragment();
                        fregment.setArguments(bundle);
                        ((MainActivity) rootView.getContext())
                                .getSupportFragmentManager()
                                .beginTransaction()
                                .replace(R.id.content_frame, fregment)
                                .addToBackStack(null)
                                .commit();
                        break;
                    }

                    case 6: {
                        Bundle bundle = new Bundle();
                        bundle.putString("Category_Name", getResources().getString(R.string.sakharpuda_ukhane));
                        bundle.putString("Category_id", "7");
                        UkhaneListFragment fregment = new UkhaneListFragment();
                        fregment.setArguments(bundle);
                        ((MainActivity) rootView.getContext())
                                .getSupportFragmentManager()
                                .beginTransaction()
                                .replace(R.id.content_frame, fregment)
                                .addToBackStack(null)
                                .commit();
                        break;
                    }

                    case 7: {
                        Bundle bundle = new Bundle();
                        bundle.putString("Category_Name", getResources().getString(R.string.gruhapravesh_ukhane));
                        bundle.putString("Category_id", "8");
                        UkhaneListFragment fregment = new UkhaneListFragment();
                        fregment.setArguments(bundle);
                        ((MainActivity) rootView.getContext())
                                .getSupportFragmentManager()
                                .beginTransaction()
                                .replace(R.id.content_frame, fregment)
                                .addToBackStack(null)
                                .commit();
                        break;
                    }

                    case 8: {
                        Bundle bundle = new Bundle();
                        bundle.putString("Category_Name", getResources().getString(R.string.dohale_jevnache_ukhane));
                        bundle.putString("Category_id", "9");
                        UkhaneListFragment fregment = new UkhaneListFragment();
                        fregment.setArguments(bundle);
                        ((MainActivity) rootView.getContext())
                                .getSupportFragmentManager()
                                .beginTransaction()
                                .replace(R.id.content_frame, fregment)
                                .addToBackStack(null)
                                .commit();
                        break;
                    }


                    // From here the ids have two digits; as strings they still bind the same way
                    // in the query.
                    case 9: {
                        Bundle bundle = new Bundle();
                        bundle.putString("Category_Name", getResources().getString(R.string.barase_ukhane));
                        bundle.putString("Category_id", "10");
                        UkhaneListFragment fregment = new UkhaneListFragment();
                        fregment.setArguments(bundle);
                        ((MainActivity) rootView.getContext())
                                .getSupportFragmentManager()
                                .beginTransaction()
                                .replace(R.id.content_frame, fregment)
                                .addToBackStack(null)
                                .commit();
                        break;
                    }

                    case 10: {
                        Bundle bundle = new Bundle();
                        bundle.putString("Category_Name", getResources().getString(R.string.haldi_kunku_ukhane));
                        bundle.putString("Category_id", "11");
                        UkhaneListFragment fregment = new UkhaneListFragment();
                        fregment.setArguments(bundle);
                        ((MainActivity) rootView.getContext())
                                .getSupportFragmentManager()
                                .beginTransaction()
                                .replace(R.id.content_frame, fregment)
                                .addToBackStack(null)
                                .commit();
                        break;
                    }


                    case 11: {
                        Bundle bundle = new Bundle();
                        bundle.putString("Category_Name", getResources().getString(R.string.pujeche_ukhane));
                        bundle.putString("Category_id", "12");
                        UkhaneListFragment fregment = new UkhaneListFragment();
                        fregment.setArguments(bundle);
                        ((MainActivity) rootView.getContext())
                                .getSupportFragmentManager()
                                .beginTransaction()
                                .replace(R.id.content_frame, fregment)
                                .addToBackStack(null)
                                .commit();
                        break;
                    }

                    case 12: {
                        Bundle bundle = new Bundle();
                        bundle.putString("Category_Name", getResources().getString(R.string.sanwar_ukhane));
                        bundle.putString("Category_id", "13");
                        UkhaneListFragment fregment = new UkhaneListFragment();
                        fregment.setArguments(bundle);
                        ((MainActivity) rootView.getContext())
                                .getSupportFragmentManager()
                                .beginTransaction()
                                .replace(R.id.content_frame, fregment)
                                .addToBackStack(null)
                                .commit();
                        break;
                    }

                    case 13: {
                        Bundle bundle = new Bundle();
                        bundle.putString("Category_Name", getResources().getString(R.string.ghas_bharavni_ukhane));
                        bundle.putString("Category_id", "14");
                        UkhaneListFragment fregment = new UkhaneListFragment();
                        fregment.setArguments(bundle);
                        ((MainActivity) rootView.getContext())
                                .getSupportFragmentManager()
                                .beginTransaction()
                                .replace(R.id.content_frame, fregment)
                                .addToBackStack(null)
                                .commit();
                        break;
                    }


                    // Last category tile: position 14 sends id "15", the highest category id used.
                    case 14: {
                        Bundle bundle = new Bundle();
                        bundle.putString("Category_Name", getResources().getString(R.string.rutuwar_ukhane));
                        bundle.putString("Category_id", "15");
                        UkhaneListFragment fregment = new UkhaneListFragment();
                        fregment.setArguments(bundle);
                        ((MainActivity) rootView.getContext())
                                .getSupportFragmentManager()
                                .beginTransaction()
                                .replace(R.id.content_frame, fregment)
                                .addToBackStack(null)
                                .commit();
                        break;
                    }

                    // The more-apps tile opens no fragment and adds nothing to the back stack; it
                    // starts another activity instead.
                    case 15: {
                        // An ACTION_VIEW intent with an https URI lets the system pick an app that
                        // can show that web address.
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Developer"));
                        startActivity(intent);

                        break;
                    }
                }

            }
        });
        // Attaching the adapter last means the grid first draws with both lists full and the click
        // listener in place.
        home_recyclerview.setAdapter(homeAdapters);
        return rootView;
    }

}
