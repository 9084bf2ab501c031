package com.valrorel.arco.customs;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

/**
 * Plays the stream link given as the "url" argument in a VideoView, as StreamFragmentVDO does.
 * Without a url the view stays empty.
 */
public class PlayerYouTubeFrag extends Fragment {
    private VideoView vdoStream;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        vdoStream = new VideoView(getActivity());
        String url = getArguments() != null ? getArguments().getString("url") : null;
        if (url != null) {
            vdoStream.setVideoURI(Uri.parse(url));
            vdoStream.start();
        }
        return vdoStream;
    }

    @Override
    public void onPause() {
        super.onPause();
        vdoStream.stopPlayback();
    }
}
