/*
 * Dagger module that binds one fixed CommentListContract.View instance, plus the CommentListModel
 * it receives as the contract's Model, both under FragmentScope.
 */
package com.zalbera.jjrb.di.module.user;

import com.zalbera.jjrb.mvp.contract.user.CommentListContract;
import com.zalbera.jjrb.mvp.model.data.user.CommentListModel;
import app.scope.FragmentScope;

import dagger.Provides;

@dagger.Module
public class CommentListModule
{
    private CommentListContract.View view;

    /**
     * 构建CommentListModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     *
     * @param view
     */
    public CommentListModule(CommentListContract.View view)
    {
        this.view = view;
    }
    
    @FragmentScope
    @Provides
    CommentListContract.View provideCommentListView()
    {
        return this.view;
    }

    /**
     * The CommentListModel argument comes from the graph and is returned unchanged, so it is bound
     * under the Model interface type; the scope annotation makes a component of that scope reuse
     * one instance.
     */
    @FragmentScope
    @Provides
    CommentListContract.Model provideCommentListModel(CommentListModel model)
    {
        return model;
    }
}
