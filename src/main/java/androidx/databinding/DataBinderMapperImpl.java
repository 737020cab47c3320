package androidx.databinding;

/** The merged mapper that DataBindingUtil loads; it hands on to this app's own mapper. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.privaren.truckloc.DataBinderMapperImpl());
  }
}
