/*
 * Shows the chapter list of the book whose id comes in the fragment arguments, and opens the
 * reader at any chapter that is tapped. When the lazy view is created, initView sets up the list
 * with an empty adapter, then loadCatalog requests the directory and replaces the adapter's data
 * with the result. The isLoading flag stops a second request from starting while one is still
 * pending.
 */
package com.welvodor.breader.storecheck.view.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melrevia.common.utils.CommonUtils;
import com.welvodor.breader.bookview.request.BookDirectoryRequest;
import com.welvodor.breader.commonlib.http.listener.ListenerUtils;
import com.welvodor.breader.commonlib.http.listener.ResultListener;
import com.welvodor.breader.commonlib.model.read.BookDirectoryInfo;
import com.welvodor.breader.commonlib.model.read.BookDirectoryList;
import com.welvodor.breader.commonlib.router.RouterHelper;
import com.welvodor.breader.commonlib.view.indicator.LazyFragment;
import com.welvodor.breader.storecheck.R;
import com.welvodor.breader.storecheck.view.adapter.SCBookCataAdapter;

import java.util.ArrayList;

public class SCBookCataFragment extends LazyFragment {
    private SCBookCataAdapter catalogAdapter;
    private RecyclerView recyclerView;
    /**
     * Set to true just before the request and cleared in both success and fail.
     */
    private boolean isLoading;
    private String bookId;
    public static final String KEY_BOOKID = "bookId";  // 参数中 bookId 的 key

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.sc_fragment_book_catalog_layout);
        // Read before initView and loadCatalog, because both the click handler and the request use
        // it.
        bookId = getArguments().getString(KEY_BOOKID);
        // initView must run first, because the request's success handler writes into
        // catalogAdapter, which initView creates.
        initView();
        loadCatalog();
    }

    /**
     * 目录
     */
    private void loadCatalog() {
        if (isLoading) {
            return;
        }
        isLoading = true;
        new BookDirectoryRequest(getActivity(), bookId, 1,
                false, false, new ResultListener() {

                @Override
                public void success(Object object) {
                    isLoading = false;
                    BookDirectoryList data = (BookDirectoryList) object;
                    // setNewData replaces the adapter's whole list with the chapters returned.
                    catalogAdapter.setNewData(data.getList());
                }

                @Override
                public void fail(String msg) {
                    isLoading = false;
                    CommonUtils.showToast(msg, false);
                }

                @Override
                public void failObject(Object object) {
                    ListenerUtils.handleFailObject(this, object);
                }
            });
    }

    private void initView() {
        recyclerView = (RecyclerView) findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        catalogAdapter = new SCBookCataAdapter(new ArrayList<BookDirectoryInfo>());
        recyclerView.setAdapter(catalogAdapter);
        catalogAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's current data, so the chapterNum of the tapped
                // item opens the reader with "bookdetails" as both source values.
                BookDirectoryInfo info = (BookDirectoryInfo) adapter.getData().get(position);
                RouterHelper.startBookViewActivity(bookId, info.getChapterNum(), "bookdetails", "bookdetails");
            }
        });
    }
}
