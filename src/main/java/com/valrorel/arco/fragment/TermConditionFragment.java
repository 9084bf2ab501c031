/*
 * Shows the policy text read from an app asset in a scrollable TextView. The action bar keeps only
 * the menu button, which opens the drawer.
 */
package com.valrorel.arco.fragment;

import android.content.res.AssetManager;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrorel.arco.R;
import com.valrorel.arco.activity.MainActivity;
import com.valrorel.arco.customs.AbstractFragment;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class TermConditionFragment extends AbstractFragment {
    TextView txtDetail;

    @Override
    protected int setContentView() {
        return R.layout.layout_term_condition;
    }

    @Override
    protected void bindActionbar(ImageView btnMenu, ImageView btnSearch, ImageView btnPlaylist, ImageView btnPoint) {
        btnSearch.setVisibility(View.GONE);
        btnPlaylist.setVisibility(View.GONE);
        btnPoint.setVisibility(View.GONE);
        btnMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) activity).openDrawer();
            }
        });
    }

    @Override
    protected void BindUI(View v) {
        txtDetail = (TextView) v.findViewById(R.id.txtDetail);

    }

    /**
     * Reads the asset synchronously when the UI is set up, and lets the TextView scroll its own
     * text.
     */
    @Override
    protected void setupUI() {
        txtDetail.setText(readTxt());
        txtDetail.setMovementMethod(new ScrollingMovementMethod());
    }

    /**
     * Copies the asset one byte at a time into a buffer, then decodes it with the platform default
     * charset. An IOException during reading is printed and the bytes read so far are returned.
     */
    private String readTxt() {
        AssetManager am = activity.getAssets();
        InputStream inputStream = null;
        try {
            inputStream = am.open( "policy/policyen.txt");
        } catch (IOException e1) {
            e1.printStackTrace();
        }

        System.out.println(inputStream);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        int i;
        try {
            i = inputStream.read();
            while (i != -1) {
                byteArrayOutputStream.write(i);
                i = inputStream.read();
            }
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return byteArrayOutputStream.toString();
    }
}
