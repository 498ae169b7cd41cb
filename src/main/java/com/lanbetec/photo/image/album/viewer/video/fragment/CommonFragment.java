/*
 * Fragment that shows a single-column RecyclerView list whose content MyAdapter chooses from an id
 * string passed in the fragment arguments. onCreateView inflates the layout, reads "id", binds the
 * RecyclerView and then builds the adapter, so id must be read and ll_main found before getData
 * runs.
 */
package com.lanbetec.photo.image.album.viewer.video.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanbetec.photo.image.album.viewer.video.R;
import com.lanbetec.photo.image.album.viewer.video.adapter.MyAdapter;
import com.lanbetec.photo.image.album.viewer.video.share.GlobalData;

public class CommonFragment extends Fragment {


    private String title;
    private RecyclerView ll_main;
    public  String id;


    public void setTitle(String title) {
        this.title = title;

    }

    private void findView(View fragmentOne) {
        ll_main = (RecyclerView) fragmentOne.findViewById(R.id.ll_main);
    }

    private void initAction() {

    }


    public void getData() {

        // A span count of 1 makes the grid lay items out as a plain vertical list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 1);
        ll_main.setLayoutManager(gridLayoutManager);
        MyAdapter myAdapter = new MyAdapter(getActivity().getApplicationContext(), id);
        ll_main.setAdapter(myAdapter);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("id","id"+ GlobalData.selected_tab);



    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_one, container, false);
        // getArguments() is used without a null check, so the fragment must always be created with
        // a bundle holding "id".
        id = getArguments().getString("id");
        findView(view);
        initAction();
        getData();

        return view;
    }


}
