/*
 * Pairs a code with a display name, both kept as plain strings.
 */
package cn.com.dradafen.community.bean.communityHxListBean

data class Roomoption(
        val code: String,
        val name: String
)
