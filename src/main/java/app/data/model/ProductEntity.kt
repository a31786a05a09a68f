/*
 * Product record with snake_case constructor fields and camelCase getters for some of them.
 */
package app.data.model

/**
 * When omitted, sign_goods_id, default_pay_way and is_related_install default to 0, 3 and 0;
 * label3 has no default and must always be passed.
 */
class ProductEntity(val id: Int, val duration: Int, val duration_unit: String,
                    val name: String, val price: String, val unit: String,
                    val real_price: String, val label1: String, val label2: String, val sign_goods_id: Int = 0,
                    val default_pay_way: Int = 3, val is_related_install: Int = 0, val label3: String) {
    val realPrice: String get() = real_price
    val signGoodsId: Int get() = sign_goods_id
    val defaultPayWay: Int get() = default_pay_way
    val isRelatedInstall: Int get() = is_related_install
}
