/*
 * Fragment that lists the "Home" set of items from MyAdapter in a single-column RecyclerView.
 * getInstance records the requested position both in the arguments bundle and in the shared static
 * GlobalData.position. The view lifecycle then inflates the layout in onCreateView and binds the
 * list in onViewCreated.
 */
package com.lanbetec.photo.image.album.viewer.video.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanbetec.photo.image.album.viewer.video.R;
import com.lanbetec.photo.image.album.viewer.video.adapter.MyAdapter;
import com.lanbetec.photo.image.album.viewer.video.share.GlobalData;

public class HomeFragment extends Fragment {


    String title;
    private RecyclerView ll_main;
    private int position;

    public static Fragment getInstance(int position) {

        Fragment f = new HomeFragment();
        Bundle b = new Bundle();
        // GlobalData.position is static and shared, so each new instance overwrites the value left
        // by the previous one.
        GlobalData.position = position;
        b.putInt("position", position);
        f.setArguments(b);
        return f;
    }

    private void setContentView() {

        ll_main.setVisibility(View.VISIBLE);
    }

    public void getData() {

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 1);
        ll_main.setLayoutManager(gridLayoutManager);
        // The fixed key "Home" is passed where CommonFragment passes its argument id, and the
        // adapter gets the application context rather than the activity.
        MyAdapter myAdapter = new MyAdapter(getActivity().getApplicationContext(), "Home");
        ll_main.setAdapter(myAdapter);

    }


    public HomeFragment() {

    }


    public void setTitle(String title) {
        this.title = title;

    }

    public String getTitle() {
        return title;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_one, container, false);
        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // ll_main must be assigned here before getData and setContentView, which both dereference
        // it.
        ll_main = (RecyclerView) view.findViewById(R.id.ll_main);

        getData();
        setContentView();

    }


}
