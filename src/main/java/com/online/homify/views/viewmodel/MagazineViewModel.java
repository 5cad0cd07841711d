/*
 * Loads magazine articles through ArticleRepository: paged searches by tag, the latest list,
 * category refreshes and the shared article list. The repository's error code is exposed as the
 * inherited mutableIntData.
 */
package com.online.homify.views.viewmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;

import app.base.BaseViewModel;
import com.online.homify.model.Article;
import com.online.homify.repository.ArticleRepository;

import java.util.List;

public class MagazineViewModel extends BaseViewModel {

    private ArticleRepository articleRepository;

    public MagazineViewModel(ArticleRepository articleRepository) {
        this.articleRepository = articleRepository;
        mutableIntData = articleRepository.getErrorCode();
    }

    public LiveData<List<Article>> searchArticles(int pageIndex, int pageSize, String tagQueryKey) {
        return articleRepository.loadArticles(pageIndex, pageSize, tagQueryKey);
    }

    public LiveData<List<Article>> getLatestArticles() {
        return articleRepository.getLatestArticles();
    }

    public LiveData<List<Article>> getArticlesByCategory(int page, String tagQueryKey) {
        // The first argument is fixed at 21 on every call; only page and tag come from the caller.
        return articleRepository.refreshArticles(21, page, tagQueryKey);
    }

    public MutableLiveData<List<Article>> getArticleList() {
        return articleRepository.getArticleList();
    }

    public Boolean isRefreshing() {
        // When isRefreshing.a() returns null the method answers true; otherwise it returns that
        // value.
        MutableLiveData<Boolean> isRefreshing = articleRepository.getRefreshing();
        return isRefreshing.a() == null ? true : isRefreshing.a();
    }
}
