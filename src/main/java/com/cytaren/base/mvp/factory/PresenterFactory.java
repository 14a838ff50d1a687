package com.cytaren.base.mvp.factory;

import com.cytaren.base.mvp.BasePresenter;
import com.cytaren.base.mvp.BaseView;

/**
 * Builds the presenter named by a {@link CreatePresenter} annotation and attaches the view.
 */
public final class PresenterFactory {

    private PresenterFactory() {
    }

    /**
     * @return the new presenter, or null when the page has no annotation.
     */
    @SuppressWarnings("unchecked")
    public static <P extends BasePresenter> P create(CreatePresenter annotation, BaseView view) {
        if (annotation == null) {
            return null;
        }
        try {
            BasePresenter presenter = annotation.value().getDeclaredConstructor().newInstance();
            presenter.attachViewToPresenter(view);
            return (P) presenter;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create presenter " + annotation.value().getName(), e);
        }
    }
}
