package androidx.databinding;

/**
 * The mapper DataBindingUtil loads; it hands every layout to the app's mapper and, through its
 * dependencies, to the core and base adapters mappers.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    // MergedDataBinderMapper also takes in each added mapper's collectDependencies, so one mapper
    // here is enough.
    addMapper(new com.dalterel.hkt_health.DataBinderMapperImpl());
  }
}
