/*
 * Loads notices from api/getNotice one page at a time. onCreate makes the first request, and the
 * adapter's callback onShowMore makes each later one. Every reply appends to noticeBeanList, which
 * the adapter shows directly; a row with an empty id is a placeholder marking that another page
 * may exist. The page counter moves only on a successful reply, so a failed request asks for the
 * same page the next time.
 */
package com.example.wegoal.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cyrorel.okhttplib.MyObserver;
import com.cyrorel.okhttplib.bean.ResultEntity;
import com.example.wegoal.R;
import com.example.wegoal.net.BaseNetService;
import com.example.wegoal.net.response.NoticeBean;
import com.example.wegoal.ui.adapter.NoticeAdapter;
import com.example.wegoal.utils.ActivityManage;
import com.ht.baselib.share.UserSharedPreferences;
import com.ht.baselib.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Notices (opened when MessageActivity receives msg "0"): fetched from the server page by page; a full page ends with a "show more" row.
 */
public class Activity_topmessage extends AppCompatActivity implements NoticeAdapter.OnItemClickListener {

    /**
     * A reply with at least this many notices is taken to mean more may follow.
     */
    private static final int PAGE_SIZE = 20;
    /**
     * Count of pages loaded so far; each request asks for page + 1, so the first request sends
     * Page 1.
     */
    private int page = 0;
    private List<NoticeBean> noticeBeanList = new ArrayList<>();
    private NoticeAdapter noticeAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManage.addActivity(this);
        setContentView(R.layout.topmessage);
        noticeAdapter = new NoticeAdapter(noticeBeanList);
        noticeAdapter.setOnItemClickListener(this);
        ((ListView) findViewById(R.id.list)).setAdapter(noticeAdapter);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The first page goes through the same path as every later "show more".
        onShowMore();
    }

    @Override
    public void onShowMore() {
        JSONObject data = new JSONObject();
        data.put("UserId", UserSharedPreferences.getString("UserId"));
        data.put("Page", page + 1);
        data.put("PageSize", PAGE_SIZE);
        BaseNetService.post("api/getNotice", data.toString(), new MyObserver<String>() {
            @Override
            public void onNext(ResultEntity<String> mEntity) {
                // An unsuccessful reply is dropped without a message and page stays as it was.
                if (!mEntity.isOk()) {
                    return;
                }
                List<NoticeBean> more = JSON.parseArray(mEntity.getData(), NoticeBean.class);
                // Advanced before the list changes, so the next request asks for the following
                // page.
                page++;
                // Remove the previous page's "show more" row
                if (noticeBeanList.size() > 0 && "".equals(noticeBeanList.get(noticeBeanList.size() - 1).getId())) {
                    noticeBeanList.remove(noticeBeanList.size() - 1);
                }
                noticeBeanList.addAll(more);
                // Exactly 20 items also add the placeholder. If the next page then comes back
                // empty, the old placeholder is removed and none is added, which ends the list.
                if (more.size() >= PAGE_SIZE) {
                    NoticeBean showMore = new NoticeBean();
                    showMore.setId("");
                    noticeBeanList.add(showMore);
                }
                // One notify covers the removal and both additions.
                noticeAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.showShort("网络异常，请稍后重试");
            }

            @Override
            public void onCompleted() {
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManage.removeActivity(this);
    }
}
