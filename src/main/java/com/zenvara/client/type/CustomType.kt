/*
 * Maps the GraphQL ID scalar to Kotlin String for Apollo, each constant returning its own class
 * name and type name.
 */
package com.zenvara.client.type

import com.apollographql.apollo.api.ScalarType

enum class CustomType : ScalarType {
    ID {
        override fun className(): String {
            return "kotlin.String"
        }
        override fun typeName(): String {
            return "ID"
        }
    } ;
    abstract override fun className(): String
    abstract override fun typeName(): String
}
