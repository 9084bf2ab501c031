/*
 * Base for screens shown in MainActivity's tab_content_main container. onCreateView runs a fixed
 * setup: it inflates the subclass layout, starts the image loader, and replaces the action bar
 * with a custom view wired by bindActionbar. It then applies the app font, builds two loading
 * dialogs, shows the player, calls BindUI and setupUI, and hides the keyboard. Subclasses supply
 * the layout id and the three hooks, and reuse the shared fields, dialogs, navigation helpers and
 * image options.
 */
package com.valrorel.arco.customs;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.valrorel.arco.R;
import com.valrorel.arco.activity.MainActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

public abstract class AbstractFragment extends Fragment {
    protected LayoutInflater inflater;
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    protected Activity activity;
    protected ProgressDialog progressDialog;
    protected SweetAlertDialog sweetAlertDialog;
    private ActionBar actionBar;
    protected Bundle savedInstanceState;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // setContentView here returns a layout resource id from the subclass; it is not the
        // Activity method of that name.
        View v = inflater.inflate(setContentView(), container, false);
        this.savedInstanceState = savedInstanceState;
        setHasOptionsMenu(true);
        activity = getActivity();
        imageLoader.init(ImageLoaderConfiguration.createDefault(activity));
        this.inflater = inflater;
        // The action bar is set up before BindUI, so bindActionbar runs before the subclass has
        // bound its own views.
        initActionbar();
        new Fonts(activity).SetTypeFaceAllTextView((ViewGroup) v);
        setProgressDialog();
        setSweetDialog();
        ((MainActivity) activity).visiblePlayer();
        // BindUI runs before setupUI, so setupUI can use the views that BindUI found.
        BindUI(v);
        setupUI();
        InputMethodManager mgr = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        mgr.hideSoftInputFromWindow(v.getWindowToken(), 0);
        return v;

    }

    /**
     * Both loading dialogs are only built here and left hidden; subclasses show and dismiss them,
     * and the user cannot cancel either one.
     */
    private void setProgressDialog() {

        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("Now Loading...");
        progressDialog.setCancelable(false);

    }

    private void setSweetDialog() {
        sweetAlertDialog = new SweetAlertDialog(activity, SweetAlertDialog.PROGRESS_TYPE);
        sweetAlertDialog.getProgressHelper().setBarColor(Color.parseColor("#a5dc86"));
        sweetAlertDialog.setTitleText(getString(R.string.title_loading));
        sweetAlertDialog.setCancelable(false);
    }

    private void initActionbar() {

        // Needs an AppCompatActivity with a support action bar; hideActionBar and showActionBar
        // use the bar stored here.
        actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();

        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowTitleEnabled(false);

        View mCustomView = LayoutInflater.from(activity).inflate(R.layout.layout_action_bar, null);
        final ImageView btnMenu = (ImageView) mCustomView.findViewById(R.id.btnMenu);
        final ImageView btnSearch = (ImageView) mCustomView.findViewById(R.id.btnSearch);
        final ImageView btnPlaylist = (ImageView) mCustomView.findViewById(R.id.btnPlaylist);
        final ImageView btnPoint = (ImageView) mCustomView.findViewById(R.id.btnPoint);

        new Fonts(getActivity()).SetTypeFaceAllTextView((ViewGroup) mCustomView);
        bindActionbar(btnMenu, btnSearch, btnPlaylist, btnPoint);


        actionBar.setCustomView(mCustomView);
        actionBar.setDisplayShowCustomEnabled(true);
        // Once set as the custom view, mCustomView sits inside the bar's Toolbar; zero insets let
        // it span the full width instead of leaving the default start gap.
        Toolbar parent = (Toolbar) mCustomView.getParent();
        parent.setContentInsetsAbsolute(0, 0);

        showActionBar();
    }

    protected abstract void bindActionbar(ImageView btnMenu, ImageView btnSearch, ImageView btnPlaylist, ImageView btnPoint);


    public void hideActionBar() {
        actionBar.hide();
    }

    public void showActionBar() {
        actionBar.show();
    }

    protected abstract int setContentView();

    protected abstract void BindUI(View view);

    protected abstract void setupUI();

    /**
     * replace removes the fragment now in tab_content_main, while addChlidFragment puts the new
     * one on top of it; both go on the back stack, so Back undoes the change.
     */
    public void replaceChlidFragment(Fragment fragment, Bundle bundle) {
        fragment.setArguments(bundle);
        (getFragmentManager()).beginTransaction().
                setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
                .replace(R.id.tab_content_main, fragment)
                .addToBackStack(null)
                .commit();
    }

    public void addChlidFragment(Fragment fragment, Bundle bundle) {
        fragment.setArguments(bundle);
        (getFragmentManager()).beginTransaction().
                setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
                .add(R.id.tab_content_main, fragment)
                .addToBackStack(null)
                .commit();
    }

    /**
     * The default image shows while loading. Images fade in over 1500 ms when they come from the
     * network or disc, but not from memory. RGB_565 uses 2 bytes per pixel instead of 4.
     */
    public DisplayImageOptions getDefaultOptionImage(int defaultImage) {
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(defaultImage)
                .cacheOnDisc(true)
                .resetViewBeforeLoading(true)
                .displayer(new FadeInBitmapDisplayer(1500, true, true, false))
                .imageScaleType(ImageScaleType.EXACTLY)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();

        return options;
    }

    /**
     * Shows a warning dialog titled with the app name; its confirm button only dismisses it.
     */
    public void showMessage(String message) {
        new SweetAlertDialog(activity, SweetAlertDialog.WARNING_TYPE)
                .setTitleText(getString(R.string.app_name))
                .setContentText(message)
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();

                    }

                })
                .show();
    }

}
