/*
 * Wraps a list of ProductEntity combos and exposes it again as comboList.
 */
package app.data.model

data class VipTypeBean(
    val combos: List<ProductEntity>
) {
    val comboList: List<ProductEntity> get() = combos
}
