/*
 * Room database exposing two DAOs through a process-wide singleton that getDatabase creates lazily
 * on first use.
 */
package com.zenvara.client.legacy.db

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import dao.B2BMealPlanDao
import dao.MealPlanDao
import logging.Logger
import sqlite.SqlDatabase

abstract class Database : RoomDatabase() {

    abstract fun getPrimaryDao(): MealPlanDao

    abstract fun getSecondaryDao(): B2BMealPlanDao

    companion object {

        @Volatile
        private var INSTANCE: Database? = null

        private fun buildDatabase(context: Context): Database =
            Room
                .databaseBuilder(
                    context,
                    Database::class.java, "db"
                )
                .e()
                .addCallback(object : RoomDatabase.Callback() {
                    override fun a(db: SqlDatabase) {
                        super.a(db)
                        Logger.log("Database created")
                    }
                })
                .d()

    fun getDatabase(context: Context): Database =
            INSTANCE ?: synchronized(this) {
                INSTANCE ?: buildDatabase(context).also { INSTANCE = it }
            }
    }
}
