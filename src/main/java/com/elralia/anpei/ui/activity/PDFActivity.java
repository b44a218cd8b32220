/*
 * Shows a PDF fetched from the URL passed in the intent under "pdfUrl", with "pdfName" as the
 * toolbar title. onCreate builds a RemotePDFViewPager with this activity as its DownloadFile
 * listener. When the download succeeds, onSuccess attaches a PDFPagerAdapter and adds the pager to
 * the layout. On failure only a toast is shown. Once the adapter exists, onDestroy closes it.
 */
package com.elralia.anpei.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.elralia.anpei.R;

import es.voghdev.pdfviewpager.library.PDFViewPager;
import es.voghdev.pdfviewpager.library.RemotePDFViewPager;
import es.voghdev.pdfviewpager.library.adapter.PDFPagerAdapter;
import es.voghdev.pdfviewpager.library.remote.DownloadFile;

/**
 * 查看PDF文件的Activity
 */

public class PDFActivity extends AppCompatActivity implements DownloadFile.Listener{

    private LinearLayout viewGroup;

    private String pdfUrl;
    private String pdfName;
    private String pdfPath;

    /**
     * Stays null until onSuccess, which is why onDestroy checks it before closing.
     */
    private PDFPagerAdapter adapter;
    private PDFViewPager pdfView;

    private RemotePDFViewPager remotePDFViewPager;

    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf);

        Intent intent = getIntent();
        pdfUrl = intent.getStringExtra("pdfUrl");
        pdfName = intent.getStringExtra("pdfName");
        viewGroup = (LinearLayout) findViewById(R.id.view_group);
        //自定义toolbar
        toolbar = (Toolbar) findViewById(R.id.toolbar);

        toolbar.setTitle(pdfName.toString());
        toolbar.setTitleTextColor(Color.WHITE);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.abc_ic_ab_back_material));
        } else {
            toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.btn_back));
        }
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(false);

        toolbar.setNavigationOnClickListener(v -> finish());

        // pdfPath keeps only the last URL segment: for .../files/guide.pdf it becomes guide.pdf,
        // the name the adapter opens in onSuccess.
        String[] pathFile = pdfUrl.split("/");
        pdfPath = pathFile[pathFile.length - 1];
        remotePDFViewPager = new RemotePDFViewPager(this,pdfUrl,PDFActivity.this);//传入Activity实现

    }

    @Override
    public void onSuccess(String url, String destinationPath) {
        adapter = new PDFPagerAdapter(this,pdfPath);
        Log.i("jzy","onSuccess: "+pdfPath);
        //使用remotePDFViewPager下载需要使用的pdf文件
        //并使用pdfAdapter显示本地文件
        remotePDFViewPager.setAdapter(adapter);
        //加入到viewgroup进行显示
        viewGroup.addView(remotePDFViewPager);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //销毁时使用adapter.close进行关闭文件
        if (adapter != null) {
            adapter.close();
        }
    }

    @Override
    public void onFailure(Exception e) {
        // The pager is added to the layout only in onSuccess, so after a failure the screen shows
        // nothing below the toolbar.
        Toast.makeText(this, "文件加载失败", Toast.LENGTH_SHORT).show();
    }

    /**
     * Progress updates are ignored; nothing is shown while the file downloads.
     */
    @Override
    public void onProgressUpdate(int progress, int total) {
    }
}
