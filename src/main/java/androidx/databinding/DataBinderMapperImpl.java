package androidx.databinding;

/**
 * Build-generated (data binding): the mapper DataBindingUtil loads by name. It holds the app
 * module's mapper; that mapper's collectDependencies brings in the cloud, gamemodel and library
 * mappers.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.ld.phonestore.DataBinderMapperImpl());
  }
}
