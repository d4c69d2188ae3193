/*
 * Runs the photo filter screen. It loads a picture (a bundled default, a gallery pick or a camera
 * shot) and builds preview thumbnails for the filter list in a background task. It then renders
 * the chosen preset plus a chain of manual adjustments. A preset is rendered by the shared
 * filter2_GPUImage into filter2_imgBitmapFilter. The filter2_rltGetBitmap layout is then
 * snapshotted into filter2_bmFilter, which filter2_setFilterGroup uses as the base for the
 * adjustment chain shown in filter2_imgShow. Adjustment values live in the filter2_process*
 * fields; the edit fragment opened by showEdit reports changes through three local broadcast
 * receivers that are registered in onResume and removed in onStop.
 */
package com.solviria.filtersandeffects.filter2_ui;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.solviria.filtersandeffects.R;
import com.solviria.filtersandeffects.ads.AdmobController;
import com.solviria.filtersandeffects.filter2_adapter.filter2_FilterItemAdapter;
import com.solviria.filtersandeffects.filter2_filter.filter2_advanced.filter2_adjust.filter2_GPUImageBrightnessFilter;
import com.solviria.filtersandeffects.filter2_filter.filter2_advanced.filter2_adjust.filter2_GPUImageContrastFilter;
import com.solviria.filtersandeffects.filter2_filter.filter2_advanced.filter2_adjust.filter2_GPUImageExposureFilter;
import com.solviria.filtersandeffects.filter2_filter.filter2_advanced.filter2_adjust.filter2_GPUImageHighlightShadowFilter;
import com.solviria.filtersandeffects.filter2_filter.filter2_advanced.filter2_adjust.filter2_GPUImageSaturationFilter;
import com.solviria.filtersandeffects.filter2_filter.filter2_advanced.filter2_adjust.filter2_GPUImageSharpenFilter;
import com.solviria.filtersandeffects.filter2_filter.filter2_advanced.filter2_adjust.filter2_GPUImageWhiteBalanceFilter;
import com.solviria.filtersandeffects.filter2_filter.filter2_advanced.filter2_GPUImageFilterGroup;
import com.solviria.filtersandeffects.filter2_filter.filter2_advanced.filter2_GPUImageScreenBlendFilter;
import com.solviria.filtersandeffects.filter2_filter.filter2_advanced.filter2_GPUImageVignetteFilter;
import com.solviria.filtersandeffects.filter2_filter.filter2_base.filter2_GPUImage;
import com.solviria.filtersandeffects.filter2_filter.filter2_base.filter2_GPUImageFilter;
import com.solviria.filtersandeffects.filter2_filter.filter2_helper.filter2_FilterContext;
import com.solviria.filtersandeffects.filter2_filter.filter2_helper.filter2_MagicFilterFactory;
import com.solviria.filtersandeffects.filter2_filter.filter2_helper.filter2_MagicFilterType;
import com.solviria.filtersandeffects.filter2_helper.filter2_FilterTypeHelper;
import com.solviria.filtersandeffects.filter2_model.filter2_FilterItem;
import com.solviria.filtersandeffects.filter2_utils.filter2_MethodUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import company.librate.RateDialog;

import java.io.File;
import java.util.ArrayList;

/**
 * Serves as both the filter-list item listener and the one click listener for every button;
 * onClick tells buttons apart by comparing the clicked view with the stored view fields.
 */
public class filter2_MainActivity extends AppCompatActivity implements filter2_FilterItemAdapter.onListenerFilterItem, View.OnClickListener {
    /**
     * Request codes that onActivityResult uses to tell a gallery result from a camera result.
     */
    private static final int PICK_IMAGE = 0;
    private static final int TAKE_PHOTO = 1;

    private RelativeLayout filter2_container;
    private ImageView filter2_imgOriginal;
    private ImageView filter2_imgCamera;
    private ImageView filter2_imgGallery;
    private TextView filter2_tvSave;
    /**
     * Backing list for the filter strip; AddBitMapFilter clears and refills this same instance for
     * every newly loaded image before passing it to the adapter.
     */
    private ArrayList<filter2_FilterItem> filter2_listEffect = new ArrayList<>();
    private ImageView filter2_imgEdit, filter2_imgFilter;
    private ImageView filter2_imgShow;
    private RecyclerView filter2_rcvFilter;
    private FragmentTransaction filter2_transaction;
    private Uri filter2_imageUri;
    private ImageView filter2_imgExposure;
    private ImageView filter2_imgBrightness;
    private ImageView filter2_imgContrast;
    private ImageView filter2_imgSaturation;
    private ImageView filter2_imgSharpen;
    private ImageView filter2_imgVignette;
    /**
     * A single Bundle reused for every showEdit call, so keys put by one call stay present in
     * later calls.
     */
    private Bundle filter2_bundle;
    /**
     * Each adjustment's default is its neutral value, the one filter2_setFilterGroup skips: 50 for
     * exposure, brightness, contrast and sharpen, 100 for saturation, 0 for vignette.
     */
    private int filter2_processExposure = 50;
    private int filter2_processBrightness = 50;
    private int filter2_processContrast = 50;
    private int filter2_processSaturation = 100;
    private int filter2_processSharpen = 50;
    private int filter2_processVignette = 0;
    /**
     * Blend is stored as a percentage of full opacity for the scratch layer; overlay is used
     * directly as the alpha (0 to 255) of filter2_imgMainOverlay, so 150 is partly transparent.
     */
    private int filter2_processBlend = 100;
    private int filter2_processOverlay = 150;
    private ImageView filter2_imgBlend;
    /**
     * The full-size image as loaded; every preset is rendered from this, never from an already
     * filtered bitmap.
     */
    private Bitmap filter2_bmOriginal;
    private RelativeLayout filter2_layoutGetheight;
    private ImageView filter2_imgSetting;
    private LinearLayout filter2_layoutSetting;
    private SeekBar filter2_seekBar;
    private IntentFilter filter2_intentFilter;
    private filter2_EditFragment filter2_analogjapan1EditFragment;
    private BroadcastGetProgress filter2_broadcastGetProgress;
    private IntentFilter filter2_filterScratchName;
    private BroadcastGetScratchPath filter2_broadcastGetScratchPath;
    private IntentFilter filter2_filterOverlay;
    private BroadcastGetOverlayPath filter2_broadcastGetOverlayPath;
    /**
     * Asset name of the scratch texture used by the screen blend; an empty string means no scratch
     * layer, and -1 means no list position is selected.
     */
    private String filter2_scratchName = "";
    private int filter2_scratchPosition = -1;
    private String filter2_overlayName = "";
    private int filter2_overlayPosition = -1;
    private LinearLayout filter2_layoutSeekbar;
    private ImageView filter2_imgHideSeekbar;
    private ImageView filter2_imgBitmapFilter;
    private RelativeLayout filter2_rltGetBitmap;
    /**
     * Base bitmap for the adjustment chain: the snapshot of filter2_rltGetBitmap taken after a
     * preset or the seek bar changes, or filter2_bmOriginal after a load or clean.
     */
    private Bitmap filter2_bmFilter;
    private filter2_GPUImageFilter filter2_filter;
    private filter2_GPUImageFilterGroup filter2_filterGroup;
    private filter2_FilterItemAdapter filter2_adapter;
    private ImageView filter2_imgClean;
    /**
     * Layout params of filter2_container, kept so filter2_addEffect can resize the container to
     * the image's aspect ratio without fetching them again.
     */
    private RelativeLayout.LayoutParams filter2_paramsContainer;
    /**
     * One GPU renderer shared by onClickItem and filter2_setFilterGroup; each use clears its image
     * and sets a new image and filter before rendering.
     */
    private filter2_GPUImage filter2_gpuImage;
    private ImageView filter2_imgShare;
    private ImageView filter2_imgPolicy;
    private ImageView filter2_imgOverlay;
    private ImageView filter2_imgMainOverlay;
    private LinearLayout filter2_layoutEdit;
    /**
     * Neutral temperature value; filter2_setFilterGroup maps it to 30 * 100 + 2000 = 5000 and adds
     * no white-balance filter while it stays at 30.
     */
    private int filter2_processTemperature = 30;
    private ImageView filter2_imgTemperature;
    private ImageView filter2_imgHighlight;
    private int filter2_processHighlight = 0;

    /**
     * Fades the rendered preset while dragging by setting filter2_imgBitmapFilter's alpha to the
     * progress, since ImageView.setAlpha(int) takes 0 to 255. The costlier re-render of the
     * adjustment chain waits until the finger lifts.
     */
    private SeekBar.OnSeekBarChangeListener seekBarChange = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
            filter2_imgBitmapFilter.setAlpha(i);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {}

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // The old cache is destroyed first so that getDrawingCache builds a new bitmap showing
            // the new alpha, instead of returning one cached earlier.
            filter2_rltGetBitmap.destroyDrawingCache();
            filter2_rltGetBitmap.setDrawingCacheEnabled(true);
            filter2_bmFilter = filter2_rltGetBitmap.getDrawingCache();
            // Reapplies all stored adjustments on top of the new snapshot.
            filter2_setFilterGroup();
        }
    };
    /**
     * Press-and-hold comparison: while the finger is down the preset, adjusted and overlay views
     * are hidden, uncovering whatever the layout draws beneath them; lifting the finger shows them
     * again.
     */
    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                filter2_imgBitmapFilter.setVisibility(View.GONE);
                filter2_imgShow.setVisibility(View.GONE);
                filter2_imgMainOverlay.setVisibility(View.GONE);
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                filter2_imgBitmapFilter.setVisibility(View.VISIBLE);
                filter2_imgShow.setVisibility(View.VISIBLE);
                filter2_imgMainOverlay.setVisibility(View.VISIBLE);
            }
            // Returning true claims the gesture at ACTION_DOWN, which is what makes the matching
            // ACTION_UP, the one that restores the views, arrive here.
            return true;
        }
    };
    private RateDialog filter2_fiveStarsDialog;

    /**
     * Creates the receivers, their intent filters and reusable objects, then binds views and
     * listeners. It has to run after setContentView, because every findViewById here depends on
     * the inflated layout.
     */
    private void findView() {
        // region  5 star
        filter2_fiveStarsDialog = new RateDialog(this, "", true);
        // end region
        filter2_broadcastGetScratchPath = new BroadcastGetScratchPath();
        // Each receiver only hears broadcasts whose action equals the string in its filter, so
        // these strings must match the ones the sender uses exactly.
        filter2_filterScratchName = new IntentFilter("broadcast_send_scratch");

        filter2_broadcastGetProgress = new BroadcastGetProgress();
        filter2_intentFilter = new IntentFilter("broardcast_send_process");

        filter2_broadcastGetOverlayPath = new BroadcastGetOverlayPath();
        filter2_filterOverlay = new IntentFilter("broadcast_send_overlay");


        filter2_analogjapan1EditFragment = new filter2_EditFragment();
        filter2_bundle = new Bundle();

        // Publishes this activity as a static context before any filter is built; filter creation
        // in onClickItem and AddBitMapFilter happens after this line.
        filter2_FilterContext.context = this;

        filter2_rcvFilter = findViewById(R.id.filter2_rcvFilter);
        filter2_rcvFilter.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        filter2_adapter = new filter2_FilterItemAdapter(this, this);
        filter2_rcvFilter.setAdapter(filter2_adapter);

        filter2_imgHighlight = findViewById(R.id.filter2_imgHighlight);
        filter2_imgTemperature = findViewById(R.id.filter2_imgTemperature);
        filter2_imgClean = findViewById(R.id.filter2_imgClean);

        filter2_imgMainOverlay = findViewById(R.id.filter2_imgMainOverlay);
        filter2_imgOverlay = findViewById(R.id.filter2_imgOverlay);
        filter2_imgShare = findViewById(R.id.filter2_imgShare);
        filter2_imgPolicy = findViewById(R.id.filter2_imgPolicy);
        filter2_layoutSetting = findViewById(R.id.filter2_layoutSetting);
        filter2_seekBar = findViewById(R.id.filter2_seekBar);

        filter2_layoutGetheight = findViewById(R.id.filter2_layoutGetHeight);

        // Created once here and reused, rather than built per render as the thumbnail loop does.
        filter2_gpuImage = new filter2_GPUImage(this);

        filter2_imgOriginal = findViewById(R.id.filter2_imgOriginal);

        filter2_imgBitmapFilter = findViewById(R.id.filter2_imgBitmapFilter);

        filter2_imgCamera = findViewById(R.id.filter2_imgCamera);
        filter2_imgGallery = findViewById(R.id.filter2_imgGallery);
        filter2_tvSave = findViewById(R.id.filter2_tvSave);
        filter2_imgFilter = findViewById(R.id.filter2_imgFilter);
        filter2_imgEdit = findViewById(R.id.filter2_imgEdit);

        filter2_imgShow = findViewById(R.id.filter2_imgShow);

        filter2_rltGetBitmap = findViewById(R.id.filter2_rltGetBitMap);
        filter2_container = findViewById(R.id.filter2_containar);
        // The cast relies on the container sitting in a RelativeLayout parent, as the layout
        // params type must match.
        filter2_paramsContainer = (RelativeLayout.LayoutParams) filter2_container.getLayoutParams();

        // start id edit
        filter2_imgExposure = findViewById(R.id.filter2_imgExposure);
        filter2_imgBrightness = findViewById(R.id.filter2_imgBrightness);
        filter2_imgContrast = findViewById(R.id.filter2_imgContrast);
        filter2_imgSaturation = findViewById(R.id.filter2_imgSaturation);
        filter2_imgSharpen = findViewById(R.id.filter2_imgSharpen);
        filter2_imgVignette = findViewById(R.id.filter2_imgVignette);
        filter2_imgBlend = findViewById(R.id.filter2_imgBlend);
        filter2_imgSetting = findViewById(R.id.filter2_imgSetting);
        filter2_layoutSeekbar = findViewById(R.id.filter2_layoutSeekbar);
        filter2_imgHideSeekbar = findViewById(R.id.filter2_imgHideSeekbar);
        filter2_layoutEdit = findViewById(R.id.filter2_layoutEdit);

        //end id edit

        filter2_imgHighlight.setOnClickListener(this);
        filter2_imgTemperature.setOnClickListener(this);
        filter2_imgClean.setOnClickListener(this);
        filter2_imgOverlay.setOnClickListener(this);
        filter2_imgSetting.setOnClickListener(this);
        filter2_imgHideSeekbar.setOnClickListener(this);
        filter2_imgCamera.setOnClickListener(this);
        filter2_imgGallery.setOnClickListener(this);
        filter2_tvSave.setOnClickListener(this);
        filter2_imgFilter.setOnClickListener(this);
        filter2_imgEdit.setOnClickListener(this);
        filter2_imgExposure.setOnClickListener(this);
        filter2_imgBrightness.setOnClickListener(this);
        filter2_imgContrast.setOnClickListener(this);
        filter2_imgSaturation.setOnClickListener(this);
        filter2_imgSharpen.setOnClickListener(this);
        filter2_imgVignette.setOnClickListener(this);
        filter2_imgBlend.setOnClickListener(this);
        filter2_imgShare.setOnClickListener(this);
        filter2_imgPolicy.setOnClickListener(this);
        filter2_seekBar.setOnSeekBarChangeListener(seekBarChange);
        // Touch handling sits on the outer area, so pressing anywhere in it toggles the
        // before/after view.
        filter2_layoutGetheight.setOnTouchListener(touchListener);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.filter2_activity_main);
        findView();
        // Starts with a bundled asset image so the screen has a picture and a filled filter list
        // before the user picks anything.
        Glide.with(this)
                .load(Uri.parse("file:///android_asset/default.png"))
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {

                        // The cast relies on Glide delivering this image as a BitmapDrawable.
                        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                        filter2_bmOriginal = bitmap;
                        filter2_bmFilter = bitmap;
                        // Primes the shared renderer with the original; filter2_addEffect and
                        // AddBitMapFilter then replace the bitmaps the views show.
                        filter2_gpuImage.setImage(filter2_bmOriginal);
                        filter2_addEffect(bitmap);
                        filter2_imgMainOverlay.setAlpha(150);
                        // Returning true tells Glide the resource was handled, so Glide does not
                        // set it into filter2_imgShow itself; AddBitMapFilter.onPostExecute fills
                        // that view later.
                        return true;
                    }
                })
                .into(filter2_imgShow);
    }

    @Override
    public void onBackPressed() {
        // region  5 star
        if (!filter2_fiveStarsDialog.isRate() && getSupportFragmentManager().getBackStackEntryCount() == 0){
            filter2_fiveStarsDialog.show();
        }else {
            super.onBackPressed();
        }
        // end region
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed pickers leave the current image and edits untouched; any successful
        // result, whatever its request code, also reaches the ad call after the branches.
        if (resultCode == RESULT_OK) {
            if (requestCode == PICK_IMAGE && data != null) {
                Uri uri = data.getData();
                // Returning true in onResourceReady keeps Glide from setting the bitmap itself;
                // filter2_addEffect resets the edits and sets every image view once the previews
                // are built.
                Glide.with(this)
                        .load(uri)
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                                filter2_addEffect(bitmap);
                                return true;
                            }
                        })
                        .into(filter2_imgOriginal);
            } else if (requestCode == TAKE_PHOTO) {
                Glide.with(this)
                        .load(filter2_imageUri)
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                                filter2_addEffect(bitmap);
                                return true;
                            }
                        })
                        .into(filter2_imgOriginal);
            }
            // Show ad full after choice photo
            AdmobController.adFullScreen(getResources().getString(R.string.app_id), getResources().getString(R.string.full_ads_unit_id), this, "KEY_LOAD_PHOTO", 2, 1);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Receivers are registered while the activity is resumed and removed in onStop, so values
        // sent during that window update the edit state at once.
        LocalBroadcastManager.getInstance(this).registerReceiver(filter2_broadcastGetProgress, filter2_intentFilter);
        LocalBroadcastManager.getInstance(this).registerReceiver(filter2_broadcastGetScratchPath, filter2_filterScratchName);
        LocalBroadcastManager.getInstance(this).registerReceiver(filter2_broadcastGetOverlayPath, filter2_filterOverlay);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Unregisters all three receivers only when none of them is null; any exception thrown
        // while unregistering is caught and ignored.
        try {
            if (filter2_broadcastGetProgress != null && filter2_broadcastGetScratchPath != null && filter2_broadcastGetOverlayPath != null) {
                LocalBroadcastManager.getInstance(this).unregisterReceiver(filter2_broadcastGetProgress);
                LocalBroadcastManager.getInstance(this).unregisterReceiver(filter2_broadcastGetScratchPath);
                LocalBroadcastManager.getInstance(this).unregisterReceiver(filter2_broadcastGetOverlayPath);
            }
        } catch (Exception e) {
        }

    }

    @Override
    public void onClickItem(int position, filter2_FilterItem item) {
        // Position 0 is the NONE item AddBitMapFilter always puts first, so it hides the opacity
        // seek bar; any other preset shows it.
        if (position == 0) {
            filter2_layoutSeekbar.setVisibility(View.GONE);
        } else {
            filter2_layoutSeekbar.setVisibility(View.VISIBLE);
        }
        // A fresh filter is built for each click, so no filter object is carried over from the
        // previous preset.
        filter2_filter = filter2_MagicFilterFactory.initFilters(item.getType(), this);
        // The old image is cleared and the full-size original set again, so presets never stack;
        // each click renders from filter2_bmOriginal.
        filter2_gpuImage.deleteImage();
        filter2_gpuImage.setImage(filter2_bmOriginal);
        filter2_gpuImage.setFilter(filter2_filter);
        // getBitmapWithFilterApplied returns the rendered result, and the preset view shows it at
        // the alpha the seek bar last set.
        filter2_imgBitmapFilter.setImageBitmap(filter2_gpuImage.getBitmapWithFilterApplied());
        filter2_rltGetBitmap.destroyDrawingCache();
        filter2_rltGetBitmap.setDrawingCacheEnabled(true);
        // Snapshots the layout so the preset, as drawn with its current alpha, becomes the base
        // that filter2_setFilterGroup adjusts.
        filter2_bmFilter = filter2_rltGetBitmap.getDrawingCache();
        filter2_setFilterGroup();

    }

    @Override
    public void onClick2Item(int position) {
        // A click reported through this second callback only shows the seek bar and does not
        // change the preset.
        filter2_layoutSeekbar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        if (view == filter2_imgCamera) {
            takePhoto();
        } else if (view == filter2_imgGallery) {
            pickImageFromGallery();
        } else if (view == filter2_tvSave) {
            // Show ad full after choice save photo
            AdmobController.adFullScreen(getResources().getString(R.string.app_id), getResources().getString(R.string.full_ads_unit_id), this, "KEY_SAVE", 2, 1);
            filter2_saveImage();
        } else if (view == filter2_imgFilter) {
            clickFilter();
            AdmobController.adFullScreen(getResources().getString(R.string.app_id), getResources().getString(R.string.full_ads_unit_id), this, "KEY_LOAD_FILTER", 2, 5);
        } else if (view == filter2_imgEdit) {
            clickEdit();
            AdmobController.adFullScreen(getResources().getString(R.string.app_id), getResources().getString(R.string.full_ads_unit_id), this, "KEY_LOAD_EDIT", 2, 5);
        } else if (view == filter2_imgHideSeekbar) {
            filter2_layoutSeekbar.setVisibility(View.GONE);
        } else if (view == filter2_imgExposure) {  //1
            // Ids 1 to 10 sent to showEdit are the same codes BroadcastGetProgress switches on.
            // The stored value goes along so the editor opens at the current setting, e.g.
            // Exposure opens at 50 after a clean.
            showEdit(1, filter2_processExposure);
            AdmobController.adFullScreen(getResources().getString(R.string.app_id), getResources().getString(R.string.full_ads_unit_id), this, "KEY_LOAD_EXP", 2, 6);
        } else if (view == filter2_imgBrightness) { //2
            showEdit(2, filter2_processBrightness);
            AdmobController.adFullScreen(getResources().getString(R.string.app_id), getResources().getString(R.string.full_ads_unit_id), this, "KEY_LOAD_BRIGHT", 2, 6);
        } else if (view == filter2_imgContrast) { // 3
            showEdit(3, filter2_processContrast);
            AdmobController.adFullScreen(getResources().getString(R.string.app_id), getResources().getString(R.string.full_ads_unit_id), this, "KEY_LOAD_CONTRART", 2, 6);
        } else if (view == filter2_imgSaturation) { // 4
            showEdit(4, filter2_processSaturation);
            AdmobController.adFullScreen(getResources().getString(R.string.app_id), getResources().getString(R.string.full_ads_unit_id), this, "KEY_LOAD_SATURA", 2, 6);
        } else if (view == filter2_imgSharpen) { // 5
            showEdit(5, filter2_processSharpen);
            AdmobController.adFullScreen(getResources().getString(R.string.app_id), getResources().getString(R.string.full_ads_unit_id), this, "KEY_LOAD_SHARPEN", 2, 6);
        } else if (view == filter2_imgVignette) { //6
            showEdit(6, filter2_processVignette);
            AdmobController.adFullScreen(getResources().getString(R.string.app_id), getResources().getString(R.string.full_ads_unit_id), this, "KEY_LOAD_VIGNET", 2, 6);
        } else if (view == filter2_imgBlend) { // 7
            showEdit(7, filter2_processBlend);
            AdmobController.adFullScreen(getResources().getString(R.string.app_id), getResources().getString(R.string.full_ads_unit_id), this, "KEY_LOAD_BLEND", 2, 6);
        } else if (view == filter2_imgOverlay) { // 8
            showEdit(8, filter2_processOverlay);
            AdmobController.adFullScreen(getResources().getString(R.string.app_id), getResources().getString(R.string.full_ads_unit_id), this, "KEY_LOAD_OVERLAY", 2, 6);
        } else if (view == filter2_imgTemperature) { // 9
            showEdit(9, filter2_processTemperature);
            AdmobController.adFullScreen(getResources().getString(R.string.app_id), getResources().getString(R.string.full_ads_unit_id), this, "KEY_LOAD_TEMPERA", 2, 6);
        } else if (view == filter2_imgHighlight) { // 10
            showEdit(10, filter2_processHighlight);
            AdmobController.adFullScreen(getResources().getString(R.string.app_id), getResources().getString(R.string.full_ads_unit_id), this, "KEY_LOAD_HIGHT", 2, 6);
        } else if (view == filter2_imgSetting) {
            clickSetting();
            AdmobController.adFullScreen(getResources().getString(R.string.app_id), getResources().getString(R.string.full_ads_unit_id), this, "KEY_LOAD_SETTING", 2, 6);
        } else if (view == filter2_imgShare) {

            AdmobController.adFullScreen(getResources().getString(R.string.app_id), getResources().getString(R.string.full_ads_unit_id), this, "KEY_LOAD_SHARE", 2, 1);
            // Builds the share text from the app name and a store listing address made from the
            // package name, then hands it to filter2_MethodUtils.filter2_shareApp.
            String s = getString(R.string.app_name) + " is the easiest photo editor and photo filter app.\n" +
                    "Enjoy with " + getString(R.string.app_name) + "\nNOW!"
                    + "\nhttps://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName();
            filter2_MethodUtils.filter2_shareApp(filter2_MainActivity.this, s);
        } else if (view == filter2_imgPolicy) {
            AdmobController.adFullScreen(getResources().getString(R.string.app_id), getResources().getString(R.string.full_ads_unit_id), this, "KEY_LOAD_POLICY", 2, 0);
            Uri uriUrl = Uri.parse(getString(R.string.url_policy));
            Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);
            startActivity(launchBrowser);
        } else if (view == filter2_imgClean) {
            AdmobController.adFullScreen(getResources().getString(R.string.app_id), getResources().getString(R.string.full_ads_unit_id), this, "KEY_LOAD_PHOTO", 2, 4);
            clean();
        }
    }

    /**
     * Resets every adjustment to the neutral defaults filter2_setFilterGroup skips and shows
     * filter2_bmOriginal in all three image views. The image stays loaded, so no previews are
     * rebuilt. These defaults must stay equal to the ones in filter2_addEffect and to the neutral
     * checks in filter2_setFilterGroup.
     */
    private void clean() {
        filter2_processExposure = 50;
        filter2_processBrightness = 50;
        filter2_processContrast = 50;
        filter2_processSaturation = 100;
        filter2_processSharpen = 50;
        filter2_processVignette = 0;
        filter2_processBlend = 100;
        filter2_scratchName = "";
        filter2_scratchPosition = -1;
        filter2_processOverlay = 150;
        filter2_overlayName = "";
        filter2_overlayPosition = -1;
        filter2_processTemperature = 30;
        filter2_processHighlight = 0;
        // The overlay is its own view outside the GPU chain, so it is cleared here directly and
        // its alpha set back to the default 150.
        filter2_imgMainOverlay.setImageBitmap(null);
        filter2_imgMainOverlay.setAlpha(filter2_processOverlay);
        // The base goes back to the original, so a later adjustment starts from the unfiltered
        // picture rather than the last preset snapshot.
        filter2_bmFilter = filter2_bmOriginal;
        filter2_imgOriginal.setImageBitmap(filter2_bmOriginal);
        filter2_imgBitmapFilter.setImageBitmap(filter2_bmOriginal);
        filter2_imgShow.setImageBitmap(filter2_bmOriginal);
        // Marks NONE as selected in the list, in step with the unfiltered image now shown.
        filter2_adapter.setSelected(0);
        filter2_layoutSeekbar.setVisibility(View.GONE);
    }

    /**
     * Saves what the container draws, at its on-screen size and not at the source bitmap's
     * resolution; the cache is destroyed first so the saved bitmap reflects the current state.
     */
    private void filter2_saveImage() {
        filter2_container.destroyDrawingCache();
        filter2_container.setDrawingCacheEnabled(true);
        filter2_MethodUtils.filter2_saveImage(this, filter2_container.getDrawingCache());
    }

    /**
     * Opens the single edit fragment with the edit type and current value. For 7 (blend) and 8
     * (overlay) the same keys "scratch_path" and "scratch_position" carry the stored asset name
     * and position, so the receiving fragment tells them apart only by "type_edit".
     */
    private void showEdit(int id, int process) {
        // gửi kiểu edit
        filter2_bundle.putInt("type_edit", id);
        // gửi proccess
        filter2_bundle.putInt("process", process);
        // After a call with 7 or 8 these keys stay in the shared bundle, so later calls for other
        // ids carry them too.
        if (id == 7) {
            filter2_bundle.putString("scratch_path", filter2_scratchName);
            filter2_bundle.putInt("scratch_position", filter2_scratchPosition);
        }
        if (id == 8) {
            filter2_bundle.putString("scratch_path", filter2_overlayName);
            filter2_bundle.putInt("scratch_position", filter2_overlayPosition);
        }
        // The same fragment instance and bundle are reused on every call instead of creating new
        // ones.
        filter2_analogjapan1EditFragment.setArguments(filter2_bundle);
        filter2_transaction = getSupportFragmentManager().beginTransaction();
        filter2_transaction.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
        // Adding to the back stack lets Back close the editor; while an entry exists,
        // onBackPressed skips the rating dialog and performs the normal back action.
        filter2_transaction.replace(R.id.frame, filter2_analogjapan1EditFragment).addToBackStack("").commit();
    }

    /**
     * Toggles the edit panel. Opening it hides the filter strip, the settings panel and the seek
     * bar and highlights the edit button, so at most one of the three panels is visible.
     */
    private void clickEdit() {
        if (filter2_layoutEdit.isShown()) {
            filter2_layoutEdit.setVisibility(View.GONE);
            filter2_imgEdit.setBackgroundColor(Color.TRANSPARENT);
        } else {
            filter2_imgEdit.setImageResource(R.drawable.edit_select);
            filter2_imgFilter.setImageResource(R.drawable.filter);
            filter2_imgEdit.setBackgroundColor(Color.WHITE);
            filter2_imgFilter.setBackgroundColor(Color.TRANSPARENT);
            filter2_rcvFilter.setVisibility(View.GONE);
            filter2_layoutEdit.setVisibility(View.VISIBLE);
            filter2_layoutSetting.setVisibility(View.GONE);
            filter2_layoutSeekbar.setVisibility(View.GONE);
        }
    }

    /**
     * Toggles the settings panel the same way, clearing both tab highlights while it is open.
     */
    private void clickSetting() {
        if (filter2_layoutSetting.isShown()) {
            filter2_layoutSetting.setVisibility(View.GONE);
        } else {
            filter2_imgEdit.setImageResource(R.drawable.edit);
            filter2_imgFilter.setImageResource(R.drawable.filter);
            filter2_imgEdit.setBackgroundColor(Color.TRANSPARENT);
            filter2_imgFilter.setBackgroundColor(Color.TRANSPARENT);
            filter2_rcvFilter.setVisibility(View.GONE);
            filter2_layoutEdit.setVisibility(View.GONE);
            filter2_layoutSetting.setVisibility(View.VISIBLE);
            filter2_layoutSeekbar.setVisibility(View.GONE);
        }
    }

    /**
     * Toggles the filter strip; unlike the other two toggles it leaves the seek bar's visibility
     * unchanged.
     */
    private void clickFilter() {
        if (filter2_rcvFilter.isShown()) {
            filter2_rcvFilter.setVisibility(View.GONE);
            filter2_imgFilter.setBackgroundColor(Color.TRANSPARENT);
        } else {
            filter2_imgEdit.setImageResource(R.drawable.edit);
            filter2_imgFilter.setImageResource(R.drawable.filter_select);
            filter2_imgFilter.setBackgroundColor(Color.WHITE);
            filter2_imgEdit.setBackgroundColor(Color.TRANSPARENT);
            filter2_rcvFilter.setVisibility(View.VISIBLE);
            filter2_layoutEdit.setVisibility(View.GONE);
            filter2_layoutSetting.setVisibility(View.GONE);
            // Scrolls back to the preset last marked selected in the adapter, so reopening the
            // strip shows the current choice.
            filter2_rcvFilter.scrollToPosition(filter2_adapter.getSelected());

        }
    }

    /**
     * Lets the user choose any image through a chooser; the result comes back to onActivityResult
     * under PICK_IMAGE.
     */
    private void pickImageFromGallery() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), PICK_IMAGE);
    }

    /**
     * Asks a camera app to write into a fixed file, Pic.jpg at the root of external storage, so
     * every shot overwrites the previous one. The file URI is stored for onActivityResult to read
     * after the camera returns.
     */
    private void takePhoto() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File file = new File(Environment.getExternalStorageDirectory(), "Pic.jpg");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        filter2_imageUri = Uri.fromFile(file);
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        startActivityForResult(intent, TAKE_PHOTO);

    }

    /**
     * Receives value changes from the edit fragment, stores the value in the field matching the
     * edit type, then re-renders the whole chain.
     */
    class BroadcastGetProgress extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing type falls back to -1, matching no case, so nothing is stored but the
            // chain is still re-rendered; a missing value falls back to 0.
            int type = intent.getIntExtra("type_edit", -1);
            int process = intent.getIntExtra("send_process", 0);
            switch (type) {
                case 1:
                    filter2_processExposure = process;
                    break;
                case 2:
                    filter2_processBrightness = process;
                    break;
                case 3:
                    filter2_processContrast = process;
                    break;
                case 4:
                    filter2_processSaturation = process;
                    break;
                case 5:
                    filter2_processSharpen = process;
                    break;
                case 6:
                    filter2_processVignette = process;
                    break;
                case 7:
                    filter2_processBlend = process;
                    break;
                case 8:
                    filter2_processOverlay = process;
                    // Overlay is not part of the GPU chain, so its new value is applied right away
                    // as the overlay view's alpha; the re-render below does not use it.
                    filter2_imgMainOverlay.setAlpha(filter2_processOverlay);
                    break;
                case 9:
                    filter2_processTemperature = process;
                    break;
                case 10:
                    filter2_processHighlight = process;
                    break;
            }

            // Runs for every broadcast, so each slider change rebuilds the full chain from the
            // stored values and filter2_bmFilter rather than stacking onto the previous output.
            filter2_setFilterGroup();
        }
    }

    /**
     * Receives the scratch texture chosen in the editor; filter2_setFilterGroup loads that asset
     * as a screen-blend layer whenever the name is non-empty.
     */
    class BroadcastGetScratchPath extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String scratch_path = intent.getStringExtra("scratch_path");
            int scratch_position = intent.getIntExtra("scratch_position", -1);
            // The name is stored as received, with no check before filter2_setFilterGroup compares
            // it with the empty string.
            filter2_scratchName = scratch_path;
            filter2_scratchPosition = scratch_position;
            filter2_setFilterGroup();
        }
    }

    /**
     * Receives the chosen overlay asset and shows it in filter2_imgMainOverlay, which sits outside
     * the GPU chain, so no re-render is triggered.
     */
    class BroadcastGetOverlayPath extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String overlay_path = intent.getStringExtra("overlay_path");
            int overlay_position = intent.getIntExtra("overlay_position", -1);
            filter2_overlayName = overlay_path;
            filter2_overlayPosition = overlay_position;
            // The asset is decoded on the main thread on each broadcast, and its bitmap replaces
            // whatever the overlay view showed before.
            Bitmap bitmap = filter2_MethodUtils.filter2_getImageFromAssetsFile(filter2_MainActivity.this, overlay_path);
            filter2_imgMainOverlay.setImageBitmap(bitmap);
        }
    }


    /**
     * Renders one preview per filter type from the square thumbnail off the UI thread. It takes
     * exactly two bitmaps: index 0 is the thumbnail and index 1 is the full image, which is passed
     * through unchanged to onPostExecute.
     */
    class AddBitMapFilter extends AsyncTask<Bitmap, String, Bitmap> {
        private Context context;
        private ProgressDialog dialog;

        public AddBitMapFilter(Context context) {
            this.context = context;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The container and filter strip are hidden and a non-cancelable dialog blocks input
            // until onPostExecute has installed the new image and list.
            filter2_container.setVisibility(View.INVISIBLE);
            filter2_rcvFilter.setVisibility(View.INVISIBLE);
            dialog = new ProgressDialog(context);
            dialog.setCancelable(false);
            dialog.setMessage("Loading...");
            dialog.show();
        }

        @Override
        protected Bitmap doInBackground(Bitmap... bitmaps) {
            // Position 0 is always the NONE item holding the unfiltered thumbnail, which matches
            // onClickItem treating position 0 as "no preset".
            filter2_listEffect.clear();
            filter2_FilterItem item = new filter2_FilterItem(bitmaps[0], filter2_MagicFilterType.NONE, getString(filter2_FilterTypeHelper.FilterType2Name(filter2_MagicFilterType.NONE)));
            filter2_listEffect.add(item);
            // build one preview item per remaining filter type from the thumbnail
            filter2_MagicFilterType types[] = filter2_FilterTypeHelper.filter2_types;
            // Starts at index 1 of filter2_types, so types[0] gets no rendered preview of its own;
            // e.g. with 40 types the list holds 40 items: NONE plus types 1 to 39.
            for (int i = 1; i < types.length; i++) {
                filter2_MagicFilterType type = types[i];
                filter2_FilterItem item1 = new filter2_FilterItem(type);
                filter2_GPUImage gpuImage = new filter2_GPUImage(filter2_MainActivity.this);
                gpuImage.setImage(bitmaps[0]);
                gpuImage.setFilter(filter2_MagicFilterFactory.initFilters(type, filter2_MainActivity.this));
                Bitmap bitmapWithFilterApplied = gpuImage.getBitmapWithFilterApplied();
                // Each preview uses a throwaway renderer whose image is cleared once its bitmap
                // has been read.
                gpuImage.deleteImage();
                item1.setBitmap(bitmapWithFilterApplied);
                item1.setName(getString(filter2_FilterTypeHelper.FilterType2Name(type)));
                filter2_listEffect.add(item1);
            }

            // Returns the full-size image untouched; the previews were the only work done here.
            return bitmaps[1];
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            // Both the base and the original become the new full image, so presets and adjustments
            // start fresh for it.
            filter2_bmFilter = bitmap;
            filter2_bmOriginal = bitmap;
            filter2_imgOriginal.setImageBitmap(bitmap);
            filter2_imgBitmapFilter.setImageBitmap(bitmap);
            filter2_imgShow.setImageBitmap(bitmap);
            dialog.dismiss();
            // The adapter receives the list only after the background loop has finished filling
            // it.
            filter2_adapter.setListAnalogjapan1FilterItem(filter2_listEffect);
            filter2_container.setVisibility(View.VISIBLE);
            filter2_rcvFilter.setVisibility(View.VISIBLE);
            filter2_layoutSeekbar.setVisibility(View.GONE);
            filter2_adapter.setSelected(0);
        }
    }

    /**
     * Loads a new image. It resets all edits to their defaults, makes a square thumbnail for the
     * previews, sizes the container to the image's aspect ratio, then starts AddBitMapFilter with
     * the thumbnail and the full bitmap.
     */
    private void filter2_addEffect(Bitmap bitmap) {
        // region clean edit
        filter2_processExposure = 50;
        filter2_processBrightness = 50;
        filter2_processContrast = 50;
        filter2_processSaturation = 100;
        filter2_processSharpen = 50;
        filter2_processVignette = 0;
        filter2_processBlend = 100;
        filter2_scratchName = "";
        filter2_scratchPosition = -1;
        filter2_processOverlay = 150;
        filter2_overlayName = "";
        filter2_overlayPosition = -1;
        filter2_processTemperature = 30;
        filter2_processHighlight = 0;
        filter2_imgMainOverlay.setImageBitmap(null);
        filter2_imgMainOverlay.setAlpha(filter2_processOverlay);
        // end region

        filter2_bmOriginal = bitmap;
        // build a square thumbnail (about 160px on the short side) for the filter previews
        int scale = 0;
        // The scale divisor comes from the shorter side by integer division, so the thumbnail side
        // ends up between 160 and 319. E.g. 4000x3000 gives 3000/160 = 18, scaling to 222x166.
        if (bitmap.getWidth() > bitmap.getHeight()) {
            scale = bitmap.getHeight() / 160;
        } else {
            scale = bitmap.getWidth() / 160;
        }
        Bitmap bitmapSmall = null;
        // A short side under 160 gives a scale of 0, so this branch is needed to avoid dividing by
        // zero; such images keep their size and are only cropped.
        if (scale != 0) {
            Bitmap bitmapWidth = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() / scale, bitmap.getHeight() / scale, false);
            // Crops a centered square whose side is the shorter dimension. For 222x166 that is x =
            // 111 - 83 = 28, giving a 166x166 square.
            if (bitmapWidth.getWidth() >= bitmapWidth.getHeight()) {
                bitmapSmall = Bitmap.createBitmap(
                        bitmapWidth,
                        bitmapWidth.getWidth() / 2 - bitmapWidth.getHeight() / 2,
                        0,
                        bitmapWidth.getHeight(), bitmapWidth.getHeight()
                );
            } else {
                bitmapSmall = Bitmap.createBitmap(
                        bitmapWidth,
                        0,
                        bitmapWidth.getHeight() / 2 - bitmapWidth.getWidth() / 2,
                        bitmapWidth.getWidth(), bitmapWidth.getWidth()
                );
            }
        } else {
            // Same-size copy, then the same centered crop, e.g. 1200x100 crops a 100x100 square at
            // x = 600 - 50 = 550.
            Bitmap bitmapWidth = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight(), false);
            if (bitmapWidth.getWidth() >= bitmapWidth.getHeight()) {
                bitmapSmall = Bitmap.createBitmap(
                        bitmapWidth,
                        bitmapWidth.getWidth() / 2 - bitmapWidth.getHeight() / 2,
                        0,
                        bitmapWidth.getHeight(), bitmapWidth.getHeight()
                );
            } else {
                bitmapSmall = Bitmap.createBitmap(
                        bitmapWidth,
                        0,
                        bitmapWidth.getHeight() / 2 - bitmapWidth.getWidth() / 2,
                        bitmapWidth.getWidth(), bitmapWidth.getWidth()
                );
            }
        }
        // 2 Can chinh lai kich thuoc man hinh bang do dai va rong anh
        if (bitmap.getWidth() >= bitmap.getHeight()) {
            // Landscape or square images fill the screen width and take a proportional height,
            // e.g. 1080 wide and 4000x3000 gives 1080 * 3000 / 4000 = 810.
            filter2_paramsContainer.width = getResources().getDisplayMetrics().widthPixels;
            filter2_paramsContainer.height = getResources().getDisplayMetrics().widthPixels * bitmap.getHeight() / bitmap.getWidth();
            filter2_container.setLayoutParams(filter2_paramsContainer);
        } else {
            // Portrait sizing needs the measured size of filter2_layoutGetheight, so it is posted
            // to run after layout rather than read now, when the size could still be 0.
            filter2_layoutGetheight.post(new Runnable() {
                @Override
                public void run() {
                    int width = filter2_layoutGetheight.getWidth();
                    int height = filter2_layoutGetheight.getHeight();
                    // Compares the image's aspect ratio with the area's. E.g. area 1080x1500 and
                    // image 3000x4000: 3000 * 1500 / 1080 = 4166 and 4000 < 4166, so width is
                    // fitted, giving 1080x1440.
                    if (bitmap.getHeight() < bitmap.getWidth() * height / width) {
                        filter2_paramsContainer.width = getResources().getDisplayMetrics().widthPixels;
                        filter2_paramsContainer.height = getResources().getDisplayMetrics().widthPixels * bitmap.getHeight() / bitmap.getWidth();
                        filter2_container.setLayoutParams(filter2_paramsContainer);

                    } else {
                        // A taller image fits the area's height, e.g. 2000x4000 in 1080x1500 gives
                        // height 1500 and width 1500 * 2000 / 4000 = 750.
                        filter2_paramsContainer.height = height;
                        filter2_paramsContainer.width = height * bitmap.getWidth() / bitmap.getHeight();
                        filter2_container.setLayoutParams(filter2_paramsContainer);
                    }
                }
            });
        }

        //3 them bup map
        new AddBitMapFilter(this).execute(bitmapSmall, bitmap);

    }

    /**
     * Rebuilds the adjustment chain from scratch on every call, adding a filter only for settings
     * off their neutral value, in the fixed order below. It renders onto filter2_bmFilter, or
     * shows that bitmap as is when every setting is neutral.
     */
    private void filter2_setFilterGroup() {
        // create effect filter
        filter2_filterGroup = new filter2_GPUImageFilterGroup();
        if (filter2_processBrightness != 50) {
            // Maps 0 to 100 onto -0.5 to 0.5 with 50 as neutral, e.g. 80 gives 0.3.
            float fb = (float) filter2_processBrightness / 100 - 0.5f;
            filter2_filterGroup.addFilter(new filter2_GPUImageBrightnessFilter(fb));
        }
        if (filter2_processContrast != 50) {
            // Contrast is centred on 1.0 at 50, e.g. 20 gives 0.7 and 90 gives 1.4.
            float fc = (float) filter2_processContrast / 100 + 0.5f;
            filter2_filterGroup.addFilter(new filter2_GPUImageContrastFilter(fc));
        }
        if (filter2_processExposure != 50) {
            // Same mapping as brightness, e.g. 70 gives an exposure of 0.2.
            float fE = (float) filter2_processExposure / 100 - 0.5f;
            filter2_filterGroup.addFilter(new filter2_GPUImageExposureFilter(fE));
        }
        if (filter2_processSaturation != 100) {
            // Saturation is the value divided by 100, so 100 gives 1.0 and 150 gives 1.5.
            float fS = (float) filter2_processSaturation / 100;
            filter2_filterGroup.addFilter(new filter2_GPUImageSaturationFilter(fS));
        }
        if (filter2_processSharpen != 50) {
            // Sharpness is centred on 0 at 50, e.g. 75 gives 0.5 and 25 gives -0.5.
            float fSe = (float) filter2_processSharpen / 50 - 1;
            filter2_filterGroup.addFilter(new filter2_GPUImageSharpenFilter(fSe));
        }
        if (filter2_processVignette != 0) {
            // The float cast comes first, so 40 gives 40 * 75 / 10000 = 0.3 without integer
            // truncation. The black vignette centred at (0.5, 0.5) then starts at 0.75 - 0.3 =
            // 0.45 and ends at 0.75, so larger values start it closer to the centre.
            float fV = (float) filter2_processVignette * 75 / 10000;
            filter2_filterGroup.addFilter(new filter2_GPUImageVignetteFilter(new PointF(0.5f, 0.5f),
                    new float[]{0.0f, 0.0f, 0.0f}, 0.75f - fV, 0.75f));
        }
        if (!filter2_scratchName.equals("")) {
            // The scratch asset is redrawn onto a transparent ARGB_8888 bitmap through a paint
            // whose alpha sets its strength, and that copy feeds the screen blend.
            Bitmap bitmap = filter2_MethodUtils.filter2_getImageFromAssetsFile(this, filter2_scratchName);
            Bitmap overlayBitmap = Bitmap.createBitmap(bitmap.getWidth(),
                    bitmap.getHeight(),
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(overlayBitmap);
            Paint paint = new Paint();
            // Converts the blend percentage to paint alpha, e.g. 100 gives 255 and 40 gives 102.
            paint.setAlpha(255 * filter2_processBlend / 100);
            canvas.drawBitmap(bitmap, 0, 0, paint);
            filter2_GPUImageScreenBlendFilter filter2GPUImageScreenBlendFilter = new filter2_GPUImageScreenBlendFilter();
            filter2GPUImageScreenBlendFilter.setBitmap(overlayBitmap);
            filter2_filterGroup.addFilter(filter2GPUImageScreenBlendFilter);

        }
        if (filter2_processTemperature != 30) {
            // Maps the value to a temperature, e.g. 45 gives 6500 and the neutral 30 gives 5000;
            // tint is fixed at 0.
            float ft = filter2_processTemperature * 100f + 2000;
            filter2_filterGroup.addFilter(new filter2_GPUImageWhiteBalanceFilter(ft, 0));
        }
        if (filter2_processHighlight != 0) {
            // Shadows stay at 0 while highlights become 1 minus the fraction, e.g. 25 gives 0.75.
            float fh = (float) filter2_processHighlight / 100;
            filter2_filterGroup.addFilter(new filter2_GPUImageHighlightShadowFilter(0, 1 - fh));
        }
        // gan blud filter vao image
        if (filter2_filterGroup.getSize() > 0) {
            // add effect
            filter2_gpuImage.deleteImage();
            // Renders from the snapshot base, so the chosen preset is kept under the adjustments;
            // the renderer's old image is cleared just before this.
            filter2_gpuImage.setImage(filter2_bmFilter);
            filter2_gpuImage.setFilter(filter2_filterGroup);
            filter2_imgShow.setImageBitmap(filter2_gpuImage.getBitmapWithFilterApplied());
        } else {
            // With no active adjustments the base is shown directly, skipping a GPU pass.
            filter2_imgShow.setImageBitmap(filter2_bmFilter);
        }
    }

}
