/*
 * Holds a FAQ topic's title, its flat question/answer strings and changeable per-row expanded
 * flags.
 */
package app.help

data class FaqModel(
        val title:String,
        val qaPairs: List<String>,
        var visibles: List<Boolean>){

    override fun toString(): String {
        return "FAQModel(title=$title, qaPairs=$qaPairs, visibles=$visibles)"
    }


}
