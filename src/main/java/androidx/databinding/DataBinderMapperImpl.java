package androidx.databinding;

/** Written by hand: DataBindingUtil's static initializer instantiates this class (the data-binding compiler normally generates it). */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new br.com.jalravo.ssa.DataBinderMapperImpl());
    }
}
