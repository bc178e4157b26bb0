/*
 * Fills a RecyclerView with ukhane rows inflated from ukhane_layout. Each bind shows one model's
 * text, runs setAnimation (which tracks lastPosition across binds) and attaches share, like and
 * copy listeners. Each listener reads the caption back from the row's TextView.
 */
package com.pelsalor.marathi.ukhane.marriage.adapters;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.pelsalor.marathi.ukhane.marriage.MainActivity;
import com.pelsalor.marathi.ukhane.marriage.Models.UkhaneModel;
import com.pelsalor.marathi.ukhane.marriage.R;
import com.pelsalor.marathi.ukhane.marriage.dbHelpers.DataBaseHelper;
import com.pelsalor.marathi.ukhane.marriage.fragments.HomeFragment;

import java.util.List;

public class UkhaneAdapters  extends RecyclerView.Adapter<UkhaneAdapters.MyViewHolder> {

    private Context myContext;
    private List<UkhaneModel> mUkhaneModelList;
    private List<String> colors_list;
    String Textview_to_String=null;
    MainActivity mainActivity=new MainActivity();
    HomeFragment homeFragment=new HomeFragment();
    String ClickedToAddCaption=null;
    DataBaseHelper dataBaseHelper = new DataBaseHelper(myContext);
    /**
     * Position of the last animated bind. It starts at -1, so the first bind at position 0 counts
     * as scrolling down.
     */
    private int lastPosition = -1;

    public UkhaneAdapters(Context myContext, List<UkhaneModel> mUkhaneModelList) {
        this.myContext = myContext;
        this.mUkhaneModelList = mUkhaneModelList;

    }

    /**
     * Plays left_to_right whenever the bound position differs from the previous one, then records
     * it. Binding the same position twice in a row, e.g. 3 then 3, plays nothing.
     */
    private void setAnimation(View view, int position) {
        if (position > lastPosition) {
            //scroll down

            view.startAnimation(AnimationUtils.loadAnimation(myContext, R.anim.left_to_right));
            lastPosition = position;

        }
        else  if (position < lastPosition) {
            //scroll up

            view.startAnimation(AnimationUtils.loadAnimation(myContext, R.anim.left_to_right));
            lastPosition = position;

        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ukhane_layout, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        UkhaneModel mUkhaneModel=mUkhaneModelList.get(position);
        setAnimation(holder.itemView, position);

        holder.textview_caption.setText(mUkhaneModel.getUkhane_content());

            // Every row gets this same background, whatever its position.
            holder.textview_caption.setBackgroundResource(R.drawable.ukhane_bg3);


    // The text is read from the TextView at click time rather than from mUkhaneModel, so it
    // matches what the recycled row currently shows.
    holder.ShareImgBtn.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Textview_to_String=holder.textview_caption.getText().toString();
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");

            intent.putExtra(Intent.EXTRA_TEXT  ,Textview_to_String);
            // createChooser lets the user pick the receiving app and uses the given title as its
            // heading.
            myContext.startActivity(Intent.createChooser(intent, "share using"));

        }
    });
        holder.LikeImgBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ClickedToAddCaption is one field shared by all rows, so each like overwrites the
                // text stored by the previous one.
                ClickedToAddCaption=holder.textview_caption.getText().toString();

            }
        });
        holder.CopyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Textview_to_String=holder.textview_caption.getText().toString();
                ClipboardManager clipboardManager=(ClipboardManager)myContext.getSystemService(Context.CLIPBOARD_SERVICE);
                // The older ClipboardManager.setText replaces the current clip with this plain
                // text.
                clipboardManager.setText(Textview_to_String);
                Toast.makeText(myContext, "Ukhana Copied to Clipboard", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public int getItemCount() {
        // One row per model. The list is kept by reference, so callers that change it must notify
        // the adapter.
        return mUkhaneModelList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView textview_caption;
        public ImageButton ShareImgBtn,LikeImgBtn;
        public Button CopyBtn;

        /**
         * Looks up the caption and the three buttons once per holder, so later binds reuse them
         * without searching the view tree.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            CopyBtn = itemView.findViewById(R.id.buttoncopy);
            ShareImgBtn = itemView.findViewById(R.id.ImgButtonShare);
            LikeImgBtn = itemView.findViewById(R.id.ImgButtonFav);
            textview_caption = itemView.findViewById(R.id.textview_caption_txt);
        }
    }
}
