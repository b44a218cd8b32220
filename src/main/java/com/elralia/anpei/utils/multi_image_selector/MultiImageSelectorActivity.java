/*
 * Shows the device's pictures newest first in a grid, optionally led by a camera cell, and
 * collects the paths the user picks. Options are read from the intent in onCreate. Taps are routed
 * either to the camera or to clickImage, which toggles mSelected and refreshes the check marks and
 * the commit label. A camera shot goes into a MediaStore row created beforehand; onActivityResult
 * reads that row's path back and returns. Every exit with a result passes through
 * finishWithResult.
 */
package com.elralia.anpei.utils.multi_image_selector;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.elralia.anpei.R;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

/**
 * Picks pictures from the device's MediaStore, or takes one with the camera app. Extras:
 * "show_camera" (boolean) puts a camera cell first, "max_select_count" (int) caps a multiple
 * choice, "select_count_mode" (int, 0 single, 1 multiple) and "default_list" (ArrayList of paths
 * shown as chosen). The result carries the chosen files' absolute paths as the ArrayList
 * "select_result". In single mode a tap returns at once.
 */
public class MultiImageSelectorActivity extends Activity {
    /**
     * Matched in onActivityResult to tell the camera's reply from any other.
     */
    private static final int REQUEST_CAMERA = 100;

    /**
     * Paths in grid order, not counting the camera cell.
     */
    private final ArrayList<String> mImages = new ArrayList<>();
    /**
     * Chosen paths in the order they were picked; this list itself is returned as the result.
     */
    private final ArrayList<String> mSelected = new ArrayList<>();
    private boolean mShowCamera;
    private boolean mMulti;
    private int mMaxCount;
    /**
     * The MediaStore row made just before the camera starts; onActivityResult reads its path or
     * deletes it.
     */
    private Uri mCameraUri;
    private TextView mCommitTV;
    private BaseAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi_image_selector_activity);
        Intent intent = getIntent();
        mShowCamera = intent.getBooleanExtra("show_camera", false);
        // Defaults when extras are absent: at most 9 pictures, and multiple mode. Any mode value
        // other than 1, such as 0 or 2, gives single mode.
        mMaxCount = intent.getIntExtra("max_select_count", 9);
        mMulti = intent.getIntExtra("select_count_mode", 1) == 1;
        ArrayList<String> defaults = intent.getStringArrayListExtra("default_list");
        if (defaults != null) {
            // Default paths count toward the cap. They show as checked only where they equal a
            // loaded path exactly.
            mSelected.addAll(defaults);
        }

        findViewById(R.id.mis_back).setOnClickListener(v -> finish());
        mCommitTV = (TextView) findViewById(R.id.mis_commit);
        mCommitTV.setVisibility(mMulti ? View.VISIBLE : View.GONE);
        mCommitTV.setOnClickListener(v -> finishWithResult());
        // Must follow the lookup of mCommitTV. It shows the count of default picks from the start,
        // for example 完成(2/9).
        updateCommit();

        // The query runs synchronously, before the adapter is built, so the grid's first layout
        // has the whole list.
        loadImages();
        GridView gridView = (GridView) findViewById(R.id.mis_grid);
        mAdapter = new ImageAdapter();
        gridView.setAdapter(mAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With the camera cell present, image positions shift by one: position 3 is
                // mImages index 2.
                if (mShowCamera && position == 0) {
                    openCamera();
                } else {
                    clickImage((String) mAdapter.getItem(position));
                }
            }
        });
    }

    /**
     * Newest first; rows whose file is gone are left out.
     */
    private void loadImages() {
        // Only the file path column is read; DATE_ADDED DESC puts the newest pictures first.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor == null) {
            return;
        }
        while (cursor.moveToNext()) {
            String path = cursor.getString(0);
            // Rows with a null path or a path that is no longer a file are skipped.
            if (path != null && new File(path).isFile()) {
                mImages.add(path);
            }
        }
        cursor.close();
    }

    private void clickImage(String path) {
        // Single mode replaces any earlier choice and returns at once.
        if (!mMulti) {
            mSelected.clear();
            mSelected.add(path);
            finishWithResult();
            return;
        }
        // A tap on a chosen picture unchooses it, even at the cap. With a cap of 9 and 9 chosen, a
        // tenth tap only shows the toast and changes nothing.
        if (mSelected.contains(path)) {
            mSelected.remove(path);
        } else if (mSelected.size() >= mMaxCount) {
            Toast.makeText(this, "最多只能选择" + mMaxCount + "张图片", Toast.LENGTH_SHORT).show();
            return;
        } else {
            mSelected.add(path);
        }
        updateCommit();
        // Redraws the grid so the check marks follow mSelected.
        mAdapter.notifyDataSetChanged();
    }

    private void updateCommit() {
        mCommitTV.setText("完成(" + mSelected.size() + "/" + mMaxCount + ")");
        // Committing an empty choice is not possible in multiple mode.
        mCommitTV.setEnabled(!mSelected.isEmpty());
    }

    /**
     * The camera app writes into a new MediaStore row, so the photo has a path there like any
     * other picture.
     */
    private void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent.resolveActivity(getPackageManager()) == null) {
            Toast.makeText(this, "没有可用的相机", Toast.LENGTH_SHORT).show();
            return;
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // Creates an empty row first; EXTRA_OUTPUT tells the camera app to write the photo into
        // it.
        mCameraUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mCameraUri);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores replies to other requests and the case where no camera row exists.
        if (requestCode != REQUEST_CAMERA || mCameraUri == null) {
            return;
        }
        if (resultCode != RESULT_OK) {
            // On cancel the empty row is deleted, so no blank picture is left behind.
            getContentResolver().delete(mCameraUri, null, null);
            return;
        }
        String path = null;
        // The path comes from the row's DATA column, the same column loadImages uses.
        Cursor cursor = getContentResolver().query(mCameraUri,
                new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(0);
            }
            cursor.close();
        }
        if (path == null) {
            return;
        }
        if (!mMulti) {
            mSelected.clear();
        }
        // At the cap the new photo is dropped, but the activity still finishes: with 9 of 9
        // chosen, the result holds the same 9 paths.
        if (mSelected.size() < mMaxCount) {
            mSelected.add(path);
        }
        finishWithResult();
    }

    private void finishWithResult() {
        Intent data = new Intent();
        data.putStringArrayListExtra("select_result", mSelected);
        setResult(RESULT_OK, data);
        finish();
    }

    private class ImageAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mImages.size() + (mShowCamera ? 1 : 0);
        }

        @Override
        public Object getItem(int position) {
            // null marks the camera cell; getView relies on this to draw it.
            return mShowCamera ? (position == 0 ? null : mImages.get(position - 1)) : mImages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.multi_image_selector_item, parent, false);
            }
            ImageView imageView = (ImageView) convertView.findViewById(R.id.mis_image);
            TextView cameraTV = (TextView) convertView.findViewById(R.id.mis_camera);
            View checkView = convertView.findViewById(R.id.mis_check);
            String path = (String) getItem(position);
            if (path == null) {
                // Cancels any load still pending on a recycled cell, so an earlier picture cannot
                // appear over the camera cell.
                Picasso.with(MultiImageSelectorActivity.this).cancelRequest(imageView);
                imageView.setImageDrawable(null);
                cameraTV.setVisibility(View.VISIBLE);
                checkView.setVisibility(View.GONE);
            } else {
                cameraTV.setVisibility(View.GONE);
                checkView.setVisibility(mSelected.contains(path) ? View.VISIBLE : View.GONE);
                // Decodes each file at 240×240 with a center crop instead of at full size.
                Picasso.with(MultiImageSelectorActivity.this).load(new File(path)).resize(240, 240)
                        .centerCrop().into(imageView);
            }
            return convertView;
        }
    }
}
