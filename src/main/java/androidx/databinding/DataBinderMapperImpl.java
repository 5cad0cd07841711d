package androidx.databinding;

/**
 * The app-level mapper that DataBindingUtil loads under this name (the data binding compiler
 * writes it in every app): it merges the app's own mapper, com.online.homify.DataBinderMapperImpl.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  /**
   * Package-private: DataBindingUtil, in the same package, creates it.
   */
  DataBinderMapperImpl() {
    addMapper(new com.online.homify.DataBinderMapperImpl());
  }
}
