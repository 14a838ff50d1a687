package androidx.databinding;

/**
 * App-level mapper that DataBindingUtil asks first. It joins the mapper of every module that
 * holds binding layouts; their dependencies (base adapters, BRVAH) are added once through
 * collectDependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.company.business.launcher.DataBinderMapperImpl());
    addMapper(new com.obderen.business.book.DataBinderMapperImpl());
    addMapper(new com.obderen.business.payment.DataBinderMapperImpl());
    addMapper(new com.obderen.business.user.DataBinderMapperImpl());
    addMapper(new com.obderen.business.web.DataBinderMapperImpl());
  }
}
