/*
 * Drives one adjustment panel. onCreateView reads from its arguments the type, the starting slider
 * value and, for scratch and overlay, the starting path and list position; findViews then builds
 * the views and the reusable intents, and setupEdit sets the slider range, label and title for
 * that type. Slider drags update the label live and broadcast the value when the finger lifts,
 * while scratch or overlay taps broadcast at once. Exit sends the starting values back where they
 * changed and pops the fragment; OK pops it and keeps what was already sent. Fields keep both
 * start and current values so exit can tell what changed.
 */
package com.solviria.filtersandeffects.filter2_ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.solviria.filtersandeffects.R;
import com.solviria.filtersandeffects.ads.AdmobController;
import com.solviria.filtersandeffects.filter2_adapter.filter2_OverlayAdapter;
import com.solviria.filtersandeffects.filter2_adapter.filter2_ScratchAdapter;

/**
 * Edit panel for one adjustment, chosen by the "type_edit" argument. Slider values and
 * scratch/overlay picks reach the image screen only through local (in-app) broadcasts, and exit
 * sends them again to undo this session.
 */
public class filter2_EditFragment extends Fragment implements filter2_ScratchAdapter.OnClickListener, filter2_OverlayAdapter.OnClickListener {
    private TextView filter2_tvProgress, filter2_tvNameEdit;
    private
    SeekBar filter2_seekBar;
    private
    ImageView filter2_imgExit, filter2_imgOk;
    private
    RecyclerView filter2_rcvScratch;
    private
    filter2_ScratchAdapter filter2_analogjapan1ScratchAdapter;
    private
    filter2_OverlayAdapter filter2_analogjapan1OverlayAdapter;
    private LinearLayout ll;
    private int filter2_type;
    /**
     * Current slider value: taken from the arguments, then changed only by user drags.
     */
    private int filter2_process = 0;
    /**
     * Slider value the panel opened with, sent again on exit to undo a drag.
     */
    private int filter2_processDefault = 0;
    /**
     * Start and current scratch/overlay paths stay equal until an item is tapped; exit restores
     * the start path only when they differ.
     */
    private String filter2_pathOld = "";
    private String filter2_pathNew = "";
    private Intent filter2_intent,filter2_intentScratch,filter2_intentOverlay;
    /**
     * List position the panel opened with, left at -1 for types other than 7 and 8. Item taps do
     * not change it, so exit sends this original position back.
     */
    private int filter2_position = -1;
    private void findViews(View v){
        ll = v.findViewById(R.id.ll);
        // Giving the root a click listener makes it clickable, so taps on the panel's empty areas
        // are consumed here instead of reaching views behind it.
        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        filter2_tvProgress = v.findViewById(R.id.filter2_tvProgress);
        filter2_rcvScratch = v.findViewById(R.id.filter2_rcvScratch);

        filter2_seekBar = v.findViewById(R.id.filter2_seekBar);
        filter2_imgExit = v.findViewById(R.id.filter2_imgExit);
        filter2_tvNameEdit = v.findViewById(R.id.filter2_tvNameEdit);
        filter2_imgOk = v.findViewById(R.id.filter2_imgOk);
        filter2_analogjapan1ScratchAdapter = new filter2_ScratchAdapter(getActivity(), this);
       filter2_analogjapan1OverlayAdapter =
                new filter2_OverlayAdapter(getActivity(), this);
        filter2_imgExit.setOnClickListener(onClickListener);
        filter2_imgOk.setOnClickListener(onClickListener);
        // The three intents are built once and reused; each send overwrites their extras, so a
        // broadcast carries the latest values put on it.
        filter2_intent = new Intent( "broardcast_send_process" );
        filter2_intentScratch = new Intent( "broadcast_send_scratch" );
        filter2_intentOverlay = new Intent( "broadcast_send_overlay" );
    }
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == filter2_imgExit) {
                // The full-screen ad request is made on every exit, before any undo broadcast.
                AdmobController.adFullScreen(getResources().getString(R.string.app_id), getResources().getString(R.string.full_ads_unit_id), getContext(), "KEY_EXIT", 2, 2);
                // The start value goes out with the same type only if a drag moved the slider away
                // from it.
                if (filter2_process!=filter2_processDefault) {
                    filter2_intent.putExtra("send_process", filter2_processDefault);
                    filter2_intent.putExtra("type_edit", filter2_type);
                    LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(filter2_intent);
                }
                // Scratch (7) and overlay (8) restore the starting path and position when a
                // different item was picked; picking the original item again leaves the paths
                // equal, so nothing is sent.
                if ((filter2_type==7 )&&(!filter2_pathOld.equals(filter2_pathNew))){
                    filter2_intentScratch.putExtra("scratch_path", filter2_pathOld);
                    filter2_intentScratch.putExtra("scratch_position", filter2_position);
                    LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(filter2_intentScratch);
                }
                if ((filter2_type==8 )&&(!filter2_pathOld.equals(filter2_pathNew))){
                    filter2_intentOverlay.putExtra("overlay_path", filter2_pathOld);
                    filter2_intentOverlay.putExtra("overlay_position", filter2_position);
                    LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(filter2_intentOverlay);
                }

                getFragmentManager().popBackStack();

            }else if (v==filter2_imgOk){

                // OK keeps the broadcasts already sent, so leaving is all it does.
                getFragmentManager().popBackStack();
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.filter2_fragment_edit, container, false);
        // Bundle.getInt returns 0 for a missing key, and type 0 matches no case in setupEdit,
        // leaving the layout's defaults.
        filter2_type = getArguments().getInt("type_edit");
        filter2_process = getArguments().getInt("process");
        filter2_processDefault = filter2_process;
        if ((filter2_type == 7) || (filter2_type==8)) {
            // Scratch and overlay both read the scratch_path and scratch_position keys.
            filter2_pathNew= filter2_pathOld = getArguments().getString("scratch_path");
            filter2_position=getArguments().getInt("scratch_position");
        }
        // findViews must run before the listener is set and before setupEdit, which both use the
        // views it finds.
        findViews(v);
        filter2_seekBar.setOnSeekBarChangeListener(seekBarChangeListener);
        setupEdit();
        return v;
    }
    private SeekBar.OnSeekBarChangeListener seekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
            // Only user drags count: the progress that setupEdit sets in code arrives with b false
            // and is ignored. Opening the panel therefore neither changes the stored value nor
            // rewrites the label.
            if (b == true) {
                filter2_process = i;
                // Types 1, 2, 3 and 5 show progress minus 50 (slider 75 reads 25%), type 4 shows
                // minus 100 over its 0..200 range, and types 6 and 10 show the raw value. Types 7
                // and 8 have no case because their label is hidden, though their value is still
                // stored.
                switch (filter2_type) {//set text
                    case 1:
                        filter2_tvProgress.setText((filter2_process - 50) + "%");
                        break;
                    case 2:
                        filter2_tvProgress.setText((filter2_process - 50) + "%");
                        break;
                    case 3:
                        filter2_tvProgress.setText((filter2_process - 50) + "%");
                        break;
                    case 4:
                        filter2_tvProgress.setText((filter2_process - 100) + "%");
                        break;
                    case 5:
                        filter2_tvProgress.setText((filter2_process - 50) + "%");
                        break;
                    case 6:
                        filter2_tvProgress.setText((filter2_process) + "%");
                        break;
                    case 10:
                        filter2_tvProgress.setText((filter2_process ) + "%");
                        break;
                    case 9:
                        // Temperature reads in kelvin as 2000 plus 100 per step, so the 0..80
                        // range spans 2000K to 10000K and step 45 reads 6500K.
                        filter2_tvProgress.setText((i*100+2000) + "K");
                        break;
                }

            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // The value is sent once per drag, when the finger lifts, not on every step, and with
            // the type so the receiver knows which adjustment it is.
            filter2_intent.putExtra("send_process", filter2_process);
            filter2_intent.putExtra("type_edit", filter2_type);
            LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(filter2_intent);
        }
    };

    private void setupEdit() {
        // Each case sets the label from the starting value directly, because onProgressChanged
        // ignores the setProgress that follows. post defers that setProgress until after this
        // setup has returned.
        switch (filter2_type) {
            case 1://Exposure
                filter2_seekBar.setMax(100);
                filter2_tvProgress.setText((filter2_process - 50) + "%");
                filter2_seekBar.post(new Runnable() {
                    @Override
                    public void run() {
                        filter2_seekBar.setProgress(filter2_process);
                    }
                });
                filter2_tvNameEdit.setText("Exposure");
                break;
            case 2://Brightness
                filter2_seekBar.setMax(100);
                filter2_tvProgress.setText((filter2_process - 50) + "%");
                filter2_seekBar.post(new Runnable() {
                    @Override
                    public void run() {
                        filter2_seekBar.setProgress(filter2_process);
                    }
                });
                filter2_tvNameEdit.setText("Brightness");
                break;
            case 3://Contrast
                filter2_seekBar.setMax(100);
                filter2_tvProgress.setText((filter2_process - 50) + "%");
                filter2_seekBar.post(new Runnable() {
                    @Override
                    public void run() {
                        filter2_seekBar.setProgress(filter2_process);
                    }
                });
                filter2_tvNameEdit.setText("Contrast");
                break;
            case 4://Saturation
                // Saturation alone uses a 0..200 range, centred on 100, so 100 reads 0%.
                filter2_seekBar.setMax(200);
                filter2_tvProgress.setText((filter2_process - 100) + "%");
                filter2_seekBar.post(new Runnable() {
                    @Override
                    public void run() {
                        filter2_seekBar.setProgress(filter2_process);
                    }
                });
                filter2_tvNameEdit.setText("Saturation");
                break;
            case 5://Sharpen
                filter2_seekBar.setMax(100);
                filter2_tvProgress.setText((filter2_process - 50) + "%");
                filter2_seekBar.post(new Runnable() {
                    @Override
                    public void run() {
                        filter2_seekBar.setProgress(filter2_process);
                    }
                });
                filter2_tvNameEdit.setText("Sharpen");
                break;
            case 6://Vignette
                filter2_seekBar.setMax(100);
                filter2_tvProgress.setText((filter2_process) + "%");
                filter2_seekBar.post(new Runnable() {
                    @Override
                    public void run() {
                        filter2_seekBar.setProgress(50);
                        filter2_seekBar.setProgress(filter2_process);
                    }
                });
                filter2_tvNameEdit.setText("Vignette");
                break;
            case 7://Scratch
                // Scratch hides the percentage label and shows the horizontal item list; the
                // starting item is marked, then scrolled into view after setup returns.
                filter2_tvProgress.setVisibility(View.GONE);
                filter2_rcvScratch.setVisibility(View.VISIBLE);
                filter2_rcvScratch.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
                filter2_rcvScratch.setAdapter(filter2_analogjapan1ScratchAdapter);
                filter2_analogjapan1ScratchAdapter.setSelected(filter2_position);
                filter2_rcvScratch.post(new Runnable() {
                    @Override
                    public void run() {
                        filter2_rcvScratch.scrollToPosition(filter2_position);
                    }
                });
                filter2_seekBar.setMax(100);
                filter2_seekBar.post(new Runnable() {
                    @Override
                    public void run() {
                        filter2_seekBar.setProgress(filter2_process);
                    }
                });
                filter2_tvNameEdit.setText("Scratch");
                break;
            case 8://Overlay
                // Overlay reuses the same list view with the overlay adapter, and only the adapter
                // and title differ from scratch.
                filter2_tvProgress.setVisibility(View.GONE);
                filter2_rcvScratch.setVisibility(View.VISIBLE);
                filter2_rcvScratch.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
                filter2_rcvScratch.setAdapter(filter2_analogjapan1OverlayAdapter);
                filter2_analogjapan1OverlayAdapter.setSelected(filter2_position);
                filter2_rcvScratch.post(new Runnable() {
                    @Override
                    public void run() {
                        filter2_rcvScratch.scrollToPosition(filter2_position);
                    }
                });
                filter2_seekBar.setMax(100);
                filter2_seekBar.post(new Runnable() {
                    @Override
                    public void run() {
                        filter2_seekBar.setProgress(filter2_process);
                    }
                });
                filter2_tvNameEdit.setText("Overlay");
                break;
            case 9://Temperature
                filter2_seekBar.setMax(80);
                filter2_tvProgress.setText((filter2_process*100+2000) + "K");
                filter2_seekBar.post(new Runnable() {
                    @Override
                    public void run() {
                        filter2_seekBar.setProgress(filter2_process);
                    }
                });
                filter2_tvNameEdit.setText("Temperature");
                break;

            case 10://Highlight
                filter2_seekBar.setMax(100);
                filter2_tvProgress.setText((filter2_process) + "%");
                filter2_seekBar.post(new Runnable() {
                    @Override
                    public void run() {
                        filter2_seekBar.setProgress(50);
                        filter2_seekBar.setProgress(filter2_process);
                    }
                });
                filter2_tvNameEdit.setText("Highlight");
                break;

        }
    }

    @Override
    public void onClickItemScratch(int position, String path) {
        // Records the pick and broadcasts it at once so the change shows before OK.
        // filter2_position keeps the starting value for the exit undo.
        filter2_pathNew=path;
        filter2_intentScratch.putExtra("scratch_path", path);
        filter2_intentScratch.putExtra("scratch_position", position);
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(filter2_intentScratch);
    }

    @Override
    public void onClickItemOverlay(int position, String path) {
        // Works like the scratch callback with the overlay keys, and the stored path lets exit
        // compare it with the start one.
        filter2_pathNew=path;
        filter2_intentOverlay.putExtra("overlay_path", path);
        filter2_intentOverlay.putExtra("overlay_position", position);
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(filter2_intentOverlay);

    }



}
