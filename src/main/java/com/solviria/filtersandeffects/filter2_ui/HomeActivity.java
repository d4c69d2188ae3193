/*
 * Shows a swipeable intro pager with seven dot indicators and a Skip label that opens
 * filter2_MainActivity and closes this screen. onCreate inflates the layout and runs findViews
 * first, because the permission path and the Skip listener both use the views it finds. On API 23
 * and later, Skip gets its listener only after RequestPermissionHandler reports that both storage
 * permissions were granted. On older versions it gets the listener at once. The system's
 * permission answer reaches that handler through onRequestPermissionsResult.
 */
package com.solviria.filtersandeffects.filter2_ui;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solviria.filtersandeffects.R;
import com.solviria.filtersandeffects.RequestPermissionHandler;
import com.solviria.filtersandeffects.filter2_adapter.ViewPagerHomeAdapter;

public class HomeActivity extends AppCompatActivity  {


    private ViewPager viewPager;
    private ViewPagerHomeAdapter viewPagerHomeAdapter;
    private RequestPermissionHandler mRequestPermissionHandler;


    private ImageView dot1, dot2, dot3,dot4,dot5,dot6,dot7;
    private TextView tvSkip;
    /**
     * Dots in page order: setDot indexes this array by pager position, so index 0 must be the
     * first page's dot.
     */
    private ImageView dots[];

    private void findViews(){

        viewPager  =findViewById(R.id.viewPager);
        viewPagerHomeAdapter = new ViewPagerHomeAdapter(HomeActivity.this);
        viewPager.setAdapter(viewPagerHomeAdapter);

        dot1 = findViewById(R.id.dot1);
        dot2 = findViewById(R.id.dot2);
        dot3 = findViewById(R.id.dot3);
        dot4 = findViewById(R.id.dot4);
        dot5 = findViewById(R.id.dot5);
        dot6 = findViewById(R.id.dot6);
        dot7 = findViewById(R.id.dot7);
        dots = new ImageView[]{dot1,dot2,dot3,dot4,dot5,dot6,dot7};
        tvSkip = findViewById(R.id.tvSkip);
        // Dot images before the first page change come from the layout, since setDot runs only
        // from onPageSelected.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                setDot(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        findViews();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkPermission();
        } else {
            // Before API 23, storage permissions are granted at install time, so Skip can work
            // immediately.
            tvSkip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(HomeActivity.this, filter2_MainActivity.class);
                    startActivity(intent);
                    // finish takes this screen off the back stack, so Back from the main screen
                    // does not return here.
                    finish();
                }
            });
        }


    }
    public void checkPermission()
    {
        // A new handler is built on every call, including the retries from onFailed, so the field
        // holds the one for the latest request.
        mRequestPermissionHandler = new RequestPermissionHandler();
        mRequestPermissionHandler.requestPermission(this, new String[]{
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE,android.Manifest.permission.READ_EXTERNAL_STORAGE
        }, 123, new RequestPermissionHandler.RequestPermissionListener() {
            @Override
            public void onSuccess() {

                // Until this runs, Skip has no listener and tapping it does nothing.
                tvSkip.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(HomeActivity.this, filter2_MainActivity.class);
                        startActivity(intent);
                        finish();

                    }
                });

            }

            @Override
            public void onFailed() {
                // Asks again on a refusal, so the user stays on this screen until both permissions
                // are granted. Once the user has chosen never to be asked again, the system refuses
                // at once and shows no rationale, so it stops asking.
                if (ActivityCompat.shouldShowRequestPermissionRationale(HomeActivity.this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        || ActivityCompat.shouldShowRequestPermissionRationale(HomeActivity.this, android.Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    checkPermission();
                }
            }
        });
    }



    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the system's answer to the handler created in checkPermission, so that method
        // must have run before a result arrives.
        mRequestPermissionHandler.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    /**
     * The dot at position turns red and every other dot turns white; position 2 makes the third
     * dot red, and any position outside 0..6 leaves all seven white.
     */
    public void setDot(int position){
        for (int i =0; i<dots.length;i++){
            if (i==position){
                dots[i].setImageResource(R.drawable.dot_red);
            }else{
                dots[i].setImageResource(R.drawable.dot_white);
            }
        }
    }







}
