/*
 * Plain field holder carrying one exposure's module, book and activity ids.
 */
package com.cytaren.mixins.report.exposure;

public class MobExposureData {
    public String moduleId;
    public String moduleName;
    public String bookId;
    public String activityId;
}
