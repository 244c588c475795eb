/*
 * Shows a list of emotions as a seven-column grid of image cells and reports taps to the host
 * activity. newInstance stores the list in the arguments, onCreate copies it and appends a delete
 * key, and the adapter draws each entry's drawable resource. A tap on the last cell calls
 * onDeleteSelected, and any other tap passes that emotion's label to onEmotionSelected. The host
 * activity must implement EmotionListener, since onAttach casts it.
 */
package com.zalbera.jjrb.ui.fragment.forum;

import android.app.Activity;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.androidquery.AQuery;
import com.androidquery.util.AQUtility;
import com.zalbera.jjrb.R;

import java.util.ArrayList;
import java.util.List;

public class EmotionsFragment extends Fragment  {
    EmotionListener listener;

    /**
     * The list is stored as a Serializable in the arguments under the key "emotions", where
     * onCreate reads it back, so it survives re-creation of the fragment.
     */
    public static Fragment newInstance(ArrayList<Emotion> emotions){
        Bundle bundle =new Bundle();
        bundle.putSerializable("emotions",emotions);
        EmotionsFragment fragment =new EmotionsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    List<Emotion> emotions;
    Emotion deleteEmotion;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The delete key is appended to a copy of the list read from the arguments. It is therefore
        // always the last element and is counted by getCount.
        emotions=new ArrayList<Emotion>((List<Emotion>)getArguments().getSerializable("emotions"));
        // the last cell of the grid is the delete key
        deleteEmotion=new Emotion();
        deleteEmotion.setImageName("");
        deleteEmotion.setLabel("");
        deleteEmotion.setResId(R.drawable.emoji_del_selector);
        emotions.add(deleteEmotion);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        GridView v=new GridView(getActivity());
        v.setSelector(R.color.transparent);
        // With seven columns, 20 emotions plus the delete key make 21 cells, which fill exactly
        // three rows.
        v.setNumColumns(7);
        AQuery finder=new AQuery(v);
        final EmotionAdapter adapter=new EmotionAdapter();
        finder.adapter(adapter).itemClicked(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Emotion emotion=adapter.getEmotion(position);
                // The delete key sits at index size()-1, so only that position selects deletion.
                // The listener was set in onAttach, which runs before the view exists.
                if(position==emotions.size()-1){
                    listener.onDeleteSelected();
                }else{
                    String emoji=emotion.getLabel();
                    listener.onEmotionSelected(emoji);
                }
            }
        });
        return v;
    }


    @Override
    public void onAttach(Activity activity) {
        // The cast throws ClassCastException if the host activity does not implement
        // EmotionListener.
        listener=(EmotionListener)activity;
        super.onAttach(activity);
    }

    class EmotionAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            return emotions.size();
        }

        @Override
        public Object getItem(int i) {
            return getEmotion(i);
        }

        public Emotion getEmotion(int position){
            return emotions.get(position);
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            // Cells are recycled. A new ImageView gets 10dp of padding converted to pixels and
            // keeps its AQuery in the view tag, so later calls reuse it and only swap the image.
            if(view==null){
                view=new ImageView(getActivity());
                int padding= AQUtility.dip2pixel(getActivity(),10f);
                view.setPadding(padding, padding, padding, padding);
                AQuery finder=new AQuery(view);
                view.setTag(finder);
            }
            AQuery finder=(AQuery)view.getTag();
            finder.image(getEmotion(position).getResId());
            return view;
        }
    }

    public interface EmotionListener {
        void onEmotionSelected(String emoji);
        void onDeleteSelected();
    }
}
