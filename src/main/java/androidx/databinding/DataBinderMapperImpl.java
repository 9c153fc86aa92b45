package androidx.databinding;

/**
 * The application's merged mapper, which DataBindingUtil loads by name.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    // Registers the module's generated mapper so its bindings can be found.
    addMapper(new fr.valnodor.aoc2.DataBinderMapperImpl());
  }
}
