/*
 * Holds one products result: a List<Object> of mixed elements plus two Banner values fixed at
 * construction. Only the list can be replaced afterwards, through setList.
 */
package fr.valnodor.aoc2.ui.productslist;

import java.util.List;

class ProductsResponse {
    private final Banner banner1;
    private final Banner banner2;
    private List<Object> list;

    ProductsResponse(List<Object> list, Banner banner1, Banner banner2) {
        this.list = list;
        this.banner1 = banner1;
        this.banner2 = banner2;
    }

    public List<Object> getList() {
        return list;
    }

    public void setList(List<Object> list) {
        this.list = list;
    }

    Banner getBanner1() {
        return banner1;
    }

    Banner getBanner2() {
        return banner2;
    }
}
