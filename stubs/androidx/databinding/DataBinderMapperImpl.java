// Stands in for the data-binding build step's generated mapper, through which the runtime reaches the app's one.
package androidx.databinding;

class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.raldero.coinwidget.CoinWidgetDataBinderMapper());
  }
}
