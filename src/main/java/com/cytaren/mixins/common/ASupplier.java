/*
 * Holds process-wide, in memory, values that other code sets and reads later: the upgrade entity,
 * the shared, recent and restore books, gray mode and three enable flags. getInstance creates the
 * single instance lazily, and most setters return it so calls can be chained. The class only
 * stores and returns these values; nothing here computes or clears them.
 */
package com.cytaren.mixins.common;

import com.cytaren.mixins.entity.BookEntity;
import com.cytaren.mixins.entity.UpgradeEntity;

/**
 * Global Variable Controller.
 */
public class ASupplier {

  private static ASupplier sInstance;

  private UpgradeEntity mUpgradeEntity;

  private BookEntity mShareBook;

  private BookEntity mRecentBook;

  private BookEntity mRestoreBook;

  private boolean mGrayMode;

  private boolean notifyEnable;

  private boolean recentEnable;

  private boolean recommendEnable;

  public static ASupplier getInstance() {
    if (sInstance == null) {
      synchronized (ASupplier.class) {
        // Checked again under the lock so a thread that waited for it does not create a second
        // instance.
        if (sInstance == null) {
          sInstance = new ASupplier();
        }
      }
    }
    return sInstance;
  }

  public ASupplier setUpgradeEntity(UpgradeEntity upgradeEntity) {
    this.mUpgradeEntity = upgradeEntity;
    return this;
  }

  public UpgradeEntity getUpgradeEntity() {
    return mUpgradeEntity;
  }

  public boolean getNotifyEnable() {
    return notifyEnable;
  }

  public ASupplier setNotifyEnable(boolean enable) {
    this.notifyEnable = enable;
    return this;
  }

  public boolean getRecentEnable() {
    return recentEnable;
  }

  public ASupplier setRecentEnable(boolean enable) {
    this.recentEnable = enable;
    return this;
  }

  public ASupplier setRecommendEnable(boolean enable) {
    this.recommendEnable = enable;
    return this;
  }

  public boolean getRecommendEnable() {
    return recommendEnable;
  }

  public ASupplier setShareBook(BookEntity shareBook) {
    this.mShareBook = shareBook;
    return this;
  }

  public BookEntity getShareBook() {
    return mShareBook;
  }

  public ASupplier setRestoreBook(BookEntity restoreBook) {
    this.mRestoreBook = restoreBook;
    return this;
  }

  public BookEntity getRestoreBook() {
    return mRestoreBook;
  }

  public BookEntity getRecentBook() {
    return mRecentBook;
  }

  /**
   * Returns void, unlike the other setters, so it cannot be chained.
   */
  public void setRecentBook(BookEntity recentBook) {
    this.mRecentBook = recentBook;
  }

  public ASupplier setIsGrayMode(boolean grayMode) {
    this.mGrayMode = grayMode;
    return this;
  }

  public boolean isGrayMode() {
    return mGrayMode;
  }

}
