package androidx.databinding;

/**
 * DataBindingUtil creates this class by name; it hands every lookup to the app's mapper, which
 * adds the mappers of the data binding libraries the app uses.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new cn.callerio.school.DataBinderMapperImpl());
  }
}
