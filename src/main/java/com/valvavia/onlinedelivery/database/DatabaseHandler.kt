/*
 * Stores three kinds of app data in separate SQLite files through one SQLiteOpenHelper:
 * notifications in table Notify, searched places in PlaceSearch, and cart rows in OrderAddons.
 * classId decides which table onCreate and onUpgrade build, so a handler can only work with the
 * table of the classId it was built with. Callers write rows with addContact, addToCartFile and
 * the update methods. They read rows back as OrderProducts through allCartList, cartRows and the
 * query methods, and use the *Present counts to learn whether a matching row exists. Nearly every
 * method that touches the database opens its own connection, runs one transaction, prints and
 * keeps any exception, and closes the connection in finally. On a failed or empty query the
 * readers return an empty list, zero, or an OrderProducts with nothing filled from the table.
 */
package com.valvavia.onlinedelivery.database

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

import androidx.appcompat.app.AppCompatActivity

import com.valvavia.onlinedelivery.model.all_products.OrderProducts
import com.valvavia.onlinedelivery.model.notification.News
import com.valvavia.onlinedelivery.model.notification.SearchPlaceLocation

// classId picks the database: 0 = notifications, 1 = place search, 2 = cart (order addons)
class DatabaseHandler private constructor(context: Context?, private val classId: Int, DATABASE_TABLE: String?, DATABASE_VERSION: Int) :
        SQLiteOpenHelper(context, DATABASE_TABLE, null, DATABASE_VERSION) {

    /**
     * The file name and version are picked together: classId 2 opens "OrderAddonsDB" at version 4,
     * 1 opens "PlaceSearchDB" and any other value "NotificationDB", at version 3. onCreate picks
     * the table from classId, so each table has its own file.
     */
    constructor(context: Context,classId:Int) : this(context, classId, if (classId == 2) "OrderAddonsDB" else if (classId == 1) "PlaceSearchDB" else "NotificationDB", if (classId == 2) 4 else 3)
    /**
     * Any activity passed here gets the cart, as with classId 2: the screens that use this
     * constructor all read and write the cart. Raising a version number runs onUpgrade, which
     * drops the table and all of its rows.
     */
    constructor(context: Context) : this(context, 2)


    // Adding new notification
    fun addContact(position: News) {
        // Only a handler built with classId 0 has a Notify table in its file. Called on another
        // handler, the insert fails and nothing is stored. Each call adds a new row, so sending
        // the same title and link twice stores two rows; NotificationPresent can count them first.
        val db = this.writableDatabase
        // The transaction makes the write all-or-nothing. setTransactionSuccessful is reached only
        // when no exception is thrown, and endTransaction in finally commits in that case and
        // rolls back otherwise. Every writer in this class follows the same pattern.
        db.beginTransaction()
        try {
            val values = ContentValues()
            values.put("name", position.title)
            values.put("body", position.messages)
            values.put("image", position.image)
            values.put("link", position.link)
            // Every new notification starts unseen. setSeen later sets the flag to "Y" for all
            // rows with the same title.
            values.put("is_seen", "N")
            values.put("type", position.type)
            values.put("dateformat", position.dateformat)
            values.put("status", position.orderStatus)
            // The new row id, or -1 on failure, is returned by insert and dropped here. The id
            // column assigns itself through AUTOINCREMENT.
            db.insert("Notify", null, values)
            db.setTransactionSuccessful()
        } catch (npe: NullPointerException) {
            // The exception is printed and not rethrown, so the caller cannot tell a failed insert
            // from a stored one.
            npe.printStackTrace()
        } catch (ex: IllegalStateException) {
            ex.printStackTrace()
        } catch (ex: Exception) {
            ex.printStackTrace()
        } finally {
            db.endTransaction()
            // Because the connection is closed after each call, the next call opens it again:
            // SQLiteOpenHelper reopens a closed database on the next writableDatabase or
            // readableDatabase access.
            db.close() // Closing database connection
        }
    }


    /**
     * Removes every Notify row whose title and link both equal the arguments, so duplicates from
     * repeated addContact calls go together. The one-argument overload further down matches on
     * link alone.
     */
    fun deleteNotificationSelected(name: String, link: String) {
        val db = this.writableDatabase
        db.beginTransaction()
        try {
            // delete returns the number of rows removed. Zero, when nothing matches, is not
            // treated as an error and still commits.
            db.delete("Notify", "name= ? AND link= ? ", arrayOf(name, link))
            db.setTransactionSuccessful()
        } catch (npe: NullPointerException) {
            npe.printStackTrace()
        } catch (ex: IllegalStateException) {
            ex.printStackTrace()
        } catch (ex: Exception) {
            ex.printStackTrace()
        } finally {
            db.endTransaction()
            db.close() // Closing database connection
        }
    }


// Adding new searched place
    fun addContact(position: SearchPlaceLocation) {
        // Needs a handler built with classId 1, the only one whose file holds a PlaceSearch table.
        val db = this.writableDatabase
        db.beginTransaction()
        try {
            val values = ContentValues()
            values.put("place_name", position.placeName)
            values.put("place_address", position.placeAddress)
            values.put("place_id", position.placeId)
            values.put("place_lat", position.placeLat)
            values.put("place_long", position.placeLong)
            // No lookup by place_id is done first, so adding the same place twice leaves two rows
            // with their own ids.
            db.insert("PlaceSearch", null, values)
            db.setTransactionSuccessful()
        } catch (npe: NullPointerException) {
            npe.printStackTrace()
        } catch (ex: IllegalStateException) {
            ex.printStackTrace()
        } catch (ex: Exception) {
            ex.printStackTrace()
        } finally {
            db.endTransaction()
            db.close() // Closing database connection
        }
    }


    // Adding new cart product
    fun addToCartFile(position: OrderProducts) {
        // Every call inserts a new OrderAddons row, even when a row with the same product, price,
        // addon and service already exists. The *Present counts report whether such a row is
        // there, and updateToCartPriceFile changes existing rows instead. Needs a handler built
        // with classId 2 or any value other than 0 and 1.
        val db = this.writableDatabase
        db.beginTransaction()
        try {
            val values = ContentValues()
            // Columns are named in each put, so the order of these lines does not matter for
            // writing. The readers, however, use column positions fixed by onCreate.
            values.put("product_id", position.recipeId)
            values.put("product_category_id", position.categoryId)
            values.put("shop_id", position.restaurantId)
            values.put("product_name", position.recipeName)
            // The price and the unchanged price are kept in two columns. viewProductRecipe sets
            // both to the same unit price.
            values.put("product_price", position.recipePrice)
            values.put("product_price_unchange", position.recipeFixedPrice)
            values.put("product_quantity", position.noQuantity)
            values.put("product_price_id", position.priceId)
            values.put("product_price_name", position.priceName)
            values.put("product_service_id", position.serviceId)
            values.put("product_addons_id", position.addonId)
            values.put("product_addons_name", position.addonName)
            values.put("product_addons_price", position.addonAmount)
            values.put("pre_order_id", position.preOrderId)
            values.put("product_isAddons", position.isAddons)
            values.put("product_combo", position.isCombo)
            db.insert("OrderAddons", null, values)
            db.setTransactionSuccessful()
        } catch (npe: NullPointerException) {
            npe.printStackTrace()
        } catch (ex: IllegalStateException) {
            ex.printStackTrace()
        } catch (ex: Exception) {
            ex.printStackTrace()
        } finally {
            db.endTransaction()
            db.close() // Closing database connection
        }
    }

    // Updating cart product
    fun updateToCartPriceFile(position: OrderProducts, recipeId: String, recipePriceId: String) {
        // Rewrites every column of all rows matching recipeId and recipePriceId, including
        // product_id and product_price_id themselves. Example: two rows for product "P" with price
        // id "1" and addons "A" and "B" both receive position's addonId, so afterwards they hold
        // the same values apart from their id. The four-argument overload narrows the match by
        // addon id.
        val db = this.writableDatabase
        db.beginTransaction()
        try {
            val values = ContentValues()
            values.put("product_id", position.recipeId)
            values.put("product_category_id", position.categoryId)
            values.put("shop_id", position.restaurantId)
            values.put("product_name", position.recipeName)
            values.put("product_price", position.recipePrice)
            values.put("product_price_unchange", position.recipeFixedPrice)
            values.put("product_quantity", position.noQuantity)
            values.put("product_price_id", position.priceId)
            values.put("product_price_name", position.priceName)
            values.put("pre_order_id", position.preOrderId)
            values.put("product_service_id", position.serviceId)
            values.put("product_addons_id", position.addonId)
            values.put("product_addons_name", position.addonName)
            values.put("product_addons_price", position.addonAmount)
            values.put("product_isAddons", position.isAddons)
            values.put("product_combo", position.isCombo)
            // update returns how many rows changed. Zero means nothing matched; no row is added in
            // that case.
            db.update("OrderAddons", values, "product_id= ? AND product_price_id= ? ", arrayOf(recipeId, recipePriceId))
            db.setTransactionSuccessful()
        } catch (npe: NullPointerException) {
            npe.printStackTrace()
        } catch (ex: IllegalStateException) {
            ex.printStackTrace()
        } catch (ex: Exception) {
            ex.printStackTrace()
        } finally {
            db.endTransaction()
            db.close() // Closing database connection
        }
    }

    // Updating cart product
    fun updateToCartPriceFile(position: OrderProducts, recipeId: String, recipePriceId: String, recipeAddonsId: String) {
        // Rewrites the same sixteen columns as the three-argument form, but only rows that also
        // carry recipeAddonsId are touched. In the "P" example above, passing "A" changes only
        // that row.
        val db = this.writableDatabase
        db.beginTransaction()
        try {
            val values = ContentValues()
            values.put("product_id", position.recipeId)
            values.put("product_category_id", position.categoryId)
            values.put("shop_id", position.restaurantId)
            values.put("product_name", position.recipeName)
            values.put("product_price", position.recipePrice)
            values.put("product_price_unchange", position.recipeFixedPrice)
            values.put("product_quantity", position.noQuantity)
            values.put("product_price_id", position.priceId)
            values.put("product_price_name", position.priceName)
            values.put("product_service_id", position.serviceId)
            values.put("product_addons_id", position.addonId)
            values.put("pre_order_id", position.preOrderId)
            values.put("product_addons_name", position.addonName)
            values.put("product_addons_price", position.addonAmount)
            values.put("product_isAddons", position.isAddons)
            values.put("product_combo", position.isCombo)
            db.update("OrderAddons", values, "product_id= ? AND product_price_id= ? AND product_addons_id= ? ", arrayOf(recipeId, recipePriceId, recipeAddonsId))
            db.setTransactionSuccessful()
        } catch (npe: NullPointerException) {
            npe.printStackTrace()
        } catch (ex: IllegalStateException) {
            ex.printStackTrace()
        } catch (ex: Exception) {
            ex.printStackTrace()
        } finally {
            db.endTransaction()
            db.close() // Closing database connection
        }
    }

    // Updating quantity of a single cart row
    fun updateCart(sno: String, recipeId: String) {
        // Matches on the id primary key, so at most one row changes. recipeId must be the cartId
        // read from column 0, not a product id. sno is stored as given, so the quantity stays
        // text.
        val db = this.writableDatabase
        db.beginTransaction()

        try {
            val values = ContentValues()
            values.put("product_quantity", sno)
            db.update("OrderAddons", values, "id= ? ", arrayOf(recipeId))
            db.setTransactionSuccessful()
        } catch (npe: NullPointerException) {
            npe.printStackTrace()
        } catch (ex: IllegalStateException) {
            ex.printStackTrace()
        } catch (ex: Exception) {
            ex.printStackTrace()
        } finally {
            db.endTransaction()
            db.close() // Closing database connection
        }
    }

    // Updating quantity of all rows of a product
    fun updateComboCart(sno: String, recipeId: String) {
        // Sets one quantity on every row of a product across all shops, prices and addons.
        // Example: sno "3" for product "P" turns three P rows of quantity "1", "2" and "5" into
        // "3", "3" and "3".
        val db = this.writableDatabase
        db.beginTransaction()
        try {
            val values = ContentValues()
            values.put("product_quantity", sno)
            db.update("OrderAddons", values, "product_id= ? ", arrayOf(recipeId))
            db.setTransactionSuccessful()
        } catch (npe: NullPointerException) {
            npe.printStackTrace()
        } catch (ex: IllegalStateException) {
            ex.printStackTrace()
        } catch (ex: Exception) {
            ex.printStackTrace()
        } finally {
            db.endTransaction()
            db.close() // Closing database connection
        }
    }

    // Getting all cart products
    fun allCartList(): ArrayList<OrderProducts> {
        // Builds one OrderProducts per OrderAddons row, in the order the cursor returns them. On
        // an empty table or any error the list comes back empty.
        val holder = ArrayList<OrderProducts>()
        val db = this.readableDatabase
        // Even this read goes through begin and end. With no writes inside, committing or rolling
        // back leaves the table as it was.
        db.beginTransaction()
        try {
            // SELECT * returns columns in the order onCreate declared them, and the fixed indexes
            // below rely on that order: 0 id, 1 product_id, 3 shop_id, 7 product_quantity, 8
            // product_price_id, 10 product_service_id, 11 pre_order_id, 12 product_isAddons, 13
            // product_addons_id and 16 product_combo. A column inserted anywhere but the end
            // shifts every index after it.
            val cursor = db.rawQuery("SELECT * FROM OrderAddons", null)
            // moveToFirst is false when no row matched, so the do-while body never runs on an
            // empty result.
            if (cursor.moveToFirst()) {
                do {
                    val bean = OrderProducts()
                    bean.cartId = cursor.getString(0)
                    bean.recipeId = cursor.getString(1)
                    bean.categoryId = cursor.getString(2)
                    bean.restaurantId = cursor.getString(3)
                    bean.recipeName = cursor.getString(4)
                    bean.recipePrice = cursor.getString(5)
                    bean.recipeFixedPrice = cursor.getString(6)
                    bean.noQuantity = cursor.getString(7)
                    bean.priceId = cursor.getString(8)
                    bean.priceName = cursor.getString(9)
                    bean.serviceId = cursor.getString(10)
                    bean.preOrderId = cursor.getString(11)
                    bean.isAddons = cursor.getString(12)
                    bean.addonId = cursor.getString(13)
                    bean.addonName = cursor.getString(14)
                    bean.addonAmount = cursor.getString(15)
                    bean.isCombo = cursor.getString(16)
                    holder.add(bean)
                } while (cursor.moveToNext())
            }
            cursor.close()
            db.setTransactionSuccessful()
        } catch (npe: NullPointerException) {
            npe.printStackTrace()
        } catch (ex: IllegalStateException) {
            ex.printStackTrace()
        } catch (ex: Exception) {
            ex.printStackTrace()
        } finally {
            db.endTransaction()
            db.close()
        }; return holder
    }

    // Getting cart rows of a product
    fun cartProduct(sno: String): ArrayList<OrderProducts> {
        // Returns rows of a product from every shop and service, but fills only id, quantity,
        // price id, price name and combo flag. The other fields keep whatever a new OrderProducts
        // holds.
        val holder = ArrayList<OrderProducts>()
        val db = this.readableDatabase
        db.beginTransaction()
        try {
            val cursor = db.rawQuery("SELECT * FROM OrderAddons WHERE product_id= ? ", arrayOf(sno))
            if (cursor.moveToFirst()) {
                do {
                    val bean = OrderProducts()
                    bean.cartId = cursor.getString(0)
                    bean.noQuantity = cursor.getString(7)
                    bean.priceId = cursor.getString(8)
                    bean.priceName = cursor.getString(9)
                    bean.isCombo = cursor.getString(16)
                    holder.add(bean)
                } while (cursor.moveToNext())
            }
            cursor.close()
            db.setTransactionSuccessful()
        } catch (npe: NullPointerException) {
            npe.printStackTrace()
        } catch (ex: IllegalStateException) {
            ex.printStackTrace()
        } catch (ex: Exception) {
            ex.printStackTrace()
        } finally {
            db.endTransaction()
            db.close()
        }; return holder
    }

    // Getting cart rows of a product with a given price and service
    fun cartPriceProduct(sno: String, price: String, id: String): ArrayList<OrderProducts> {
        // Narrows cartProduct's match to one price id and service id, and also fills serviceId.
        val holder = ArrayList<OrderProducts>()
        val db = this.readableDatabase
        db.beginTransaction()
        try {
            // Placeholders bind in order: sno to product_id, price to product_price_id and id to
            // product_service_id.
            val cursor = db.rawQuery("SELECT * FROM OrderAddons WHERE product_id= ? AND product_price_id= ? AND product_service_id= ? ", arrayOf(sno, price, id))
            if (cursor.moveToFirst()) {
                do {
                    val bean = OrderProducts()
                    bean.cartId = cursor.getString(0)
                    bean.noQuantity = cursor.getString(7)
                    bean.priceId = cursor.getString(8)
                    bean.priceName = cursor.getString(9)
                    bean.serviceId = cursor.getString(10)
                    bean.isCombo = cursor.getString(16)
                    holder.add(bean)
                } while (cursor.moveToNext())
            }
            cursor.close()
            db.setTransactionSuccessful()
        } catch (npe: NullPointerException) {
            npe.printStackTrace()
        } catch (ex: IllegalStateException) {
            ex.printStackTrace()
        } catch (ex: Exception) {
            ex.printStackTrace()
        } finally {
            db.endTransaction()
            db.close()
        }; return holder
    }


    // Getting cart rows of a combo product
    fun cartComboProduct(sno: String): ArrayList<OrderProducts> {
        // Runs the same query and fills the same fields as cartProduct, so both return equal rows
        // for the same sno.
        val holder = ArrayList<OrderProducts>()
        val db = this.readableDatabase
        db.beginTransaction()
        try {
            val cursor = db.rawQuery("SELECT * FROM OrderAddons WHERE product_id= ? ", arrayOf(sno))
            if (cursor.moveToFirst()) {
                do {
                    val bean = OrderProducts()
                    bean.cartId = cursor.getString(0)
                    bean.noQuantity = cursor.getString(7)
                    bean.priceId = cursor.getString(8)
                    bean.priceName = cursor.getString(9)
                    bean.isCombo = cursor.getString(16)
                    holder.add(bean)
                } while (cursor.moveToNext())
            }
            cursor.close()
            db.setTransactionSuccessful()
        } catch (npe: NullPointerException) {
            npe.printStackTrace()
        } catch (ex: IllegalStateException) {
            ex.printStackTrace()
        } catch (ex: Exception) {
            ex.printStackTrace()
        } finally {
            db.endTransaction()
            db.close()
        }; return holder
    }


    // Deleting single cart row
    fun deleteCart(sno: String) {
        // Removes at most one row, by the id primary key; sno must be a cartId.
        val db = this.writableDatabase
        db.beginTransaction()
        try {
            db.delete("OrderAddons", "id= ? ", arrayOf(sno))
            db.setTransactionSuccessful()
        } catch (npe: NullPointerException) {
            npe.printStackTrace()
        } catch (ex: IllegalStateException) {
            ex.printStackTrace()
        } catch (ex: Exception) {
            ex.printStackTrace()
        } finally {
            db.endTransaction()
            db.close() // Closing database connection
        }
    }


    // Deleting all cart rows of a product
    fun deleteComboCart(sno: String) {
        // Removes every row of the product in all shops, prices, addons and services.
        val db = this.writableDatabase
        db.beginTransaction()
        try {
            db.delete("OrderAddons", "product_id= ? ", arrayOf(sno))
            db.setTransactionSuccessful()
        } catch (npe: NullPointerException) {
            npe.printStackTrace()
        } catch (ex: IllegalStateException) {
            ex.printStackTrace()
        } catch (ex: Exception) {
            ex.printStackTrace()
        } finally {
            db.endTransaction()
            db.close() // Closing database connection
        }
    }


    /**
     * Removes a product's rows under one service, whatever their price and addon.
     */
    fun deleteRecipeSelected(sno: String, serviceId: String) {
        val db = this.writableDatabase
        db.beginTransaction()
        try {
            db.delete("OrderAddons", "product_id= ? AND product_service_id= ? ", arrayOf(sno, serviceId))
            db.setTransactionSuccessful()
        } catch (npe: NullPointerException) {
            npe.printStackTrace()
        } catch (ex: IllegalStateException) {
            ex.printStackTrace()
        } catch (ex: Exception) {
            ex.printStackTrace()
        } finally {
            db.endTransaction()
            db.close() // Closing database connection
        }
    }

    /**
     * Keeps the product's rows under the same service that have other price ids.
     */
    fun deleteRecipePriceSelected(sno: String, price: String, serviceId: String) {
        val db = this.writableDatabase
        db.beginTransaction()
        try {
            db.delete("OrderAddons", "product_id= ? AND product_price_id= ? AND product_service_id= ? ", arrayOf(sno, price, serviceId))
            db.setTransactionSuccessful()
        } catch (npe: NullPointerException) {
            npe.printStackTrace()
        } catch (ex: IllegalStateException) {
            ex.printStackTrace()
        } catch (ex: Exception) {
            ex.printStackTrace()
        } finally {
            db.endTransaction()
            db.close() // Closing database connection
        }
    }

    /**
     * Matches the addon regardless of price id. The extra spaces inside the clause make no
     * difference to SQLite.
     */
    fun deleteRecipeAddonsSelected(sno: String, addons: String, serviceId: String) {
        val db = this.writableDatabase
        db.beginTransaction()
        try {
            db.delete("OrderAddons", "product_id= ?  AND product_addons_id= ?  AND product_service_id= ? ", arrayOf(sno, addons, serviceId))
            db.setTransactionSuccessful()
        } catch (npe: NullPointerException) {
            npe.printStackTrace()
        } catch (ex: IllegalStateException) {
            ex.printStackTrace()
        } catch (ex: Exception) {
            ex.printStackTrace()
        } finally {
            db.endTransaction()
            db.close() // Closing database connection
        }
    }

    /**
     * The narrowest of these deletes. Example: with rows (P, price 1, addon A, service S) and (P,
     * price 2, addon A, service S), deleteRecipeAddonsSelected("P", "A", "S") removes both, while
     * this method with price "1" removes only the first.
     */
    fun deleteRecipePriceAddonsSelected(sno: String, price: String, addons: String, serviceId: String) {
        val db = this.writableDatabase
        db.beginTransaction()
        try {
            db.delete("OrderAddons", "product_id= ? AND product_price_id= ? AND product_addons_id= ? AND product_service_id= ? ", arrayOf(sno, price, addons, serviceId))
            db.setTransactionSuccessful()
        } catch (npe: NullPointerException) {
            npe.printStackTrace()
        } catch (ex: IllegalStateException) {
            ex.printStackTrace()
        } catch (ex: Exception) {
            ex.printStackTrace()
        } finally {
            db.endTransaction()
            db.close() // Closing database connection
        }
    }

    // Deleting all products
    fun deleteAll() {
        // Empties the cart table but keeps it. AUTOINCREMENT goes on counting from the highest id
        // used, so new rows never reuse old cartIds.
        val db = this.writableDatabase
        db.beginTransaction()
        try {
            db.execSQL("delete from OrderAddons")
            db.setTransactionSuccessful()
        } catch (npe: NullPointerException) {
            npe.printStackTrace()
        } catch (ex: IllegalStateException) {
            ex.printStackTrace()
        } catch (ex: Exception) {
            ex.printStackTrace()
        } finally {
            db.endTransaction()
            db.close()
        }
    }

    /**
     * Placeholders bind by position: sno to product_id, price to product_service_id and id to
     * shop_id. Every matching row writes into the same bean, so the last row the cursor yields
     * wins; with quantities "2" then "5" the result holds "5". With no match, none of the three
     * fields comes from the table.
     */
    fun getRecipeQuantity(sno: String, price: String, id: String): OrderProducts {
        val bean = OrderProducts()
        val db = this.readableDatabase
        db.beginTransaction()
        try {
            val cursor = db.rawQuery("SELECT * FROM OrderAddons WHERE product_id= ? AND product_service_id= ? AND shop_id= ? ", arrayOf(sno, price, id))
            if (cursor.moveToFirst()) {
                do {
                    bean.noQuantity = cursor.getString(7)
                    bean.serviceId = cursor.getString(10)
                    bean.isCombo = cursor.getString(16)
                } while (cursor.moveToNext())
            }
            cursor.close()
            db.setTransactionSuccessful()
        } catch (npe: NullPointerException) {
            npe.printStackTrace()
        } catch (ex: IllegalStateException) {
            ex.printStackTrace()
        } catch (ex: Exception) {
            ex.printStackTrace()
        } finally {
            db.endTransaction()
            db.close() // Closing database connection
        }; return bean
    }

    /**
     * Binds sno to product_id, price to shop_id, id to product_addons_id and addons to
     * product_service_id. As in the three-argument form, the quantity, service id and combo flag
     * of the last matching row are kept.
     */
    fun getRecipeQuantity(sno: String, price: String, id: String, addons: String): OrderProducts {
        val bean = OrderProducts()
        val db = this.readableDatabase
        db.beginTransaction()
        try {
            val cursor = db.rawQuery("SELECT * FROM OrderAddons WHERE product_id= ? AND shop_id= ? AND product_addons_id= ? AND product_service_id= ? ", arrayOf(sno, price, id, addons))
            if (cursor.moveToFirst()) {
                do {
                    bean.noQuantity = cursor.getString(7)
                    bean.serviceId = cursor.getString(10)
                    bean.isCombo = cursor.getString(16)
                } while (cursor.moveToNext())
            }
            cursor.close()
            db.setTransactionSuccessful()
        } catch (npe: NullPointerException) {
            npe.printStackTrace()
        } catch (ex: IllegalStateException) {
            ex.printStackTrace()
        } catch (ex: Exception) {
            ex.printStackTrace()
        } finally {
            db.endTransaction()
            db.close() // Closing database connection
        }; return bean
    }

    // Getting the cart rows that match where, with every field filled as in allCartList
    private fun cartRows(where: String, vararg args: String): ArrayList<OrderProducts> {
        // Shared reader for the named queries below. where is placed into the SQL text, and args
        // bind to its ? marks in the order given, so callers must pass values in the order of the
        // clause. It fills every field as allCartList does.
        val holder = ArrayList<OrderProducts>()
        val db = this.readableDatabase
        db.beginTransaction()
        try {
            val cursor = db.rawQuery("SELECT * FROM OrderAddons WHERE $where", args)
            if (cursor.moveToFirst()) {
                do {
                    val bean = OrderProducts()
                    bean.cartId = cursor.getString(0)
                    bean.recipeId = cursor.getString(1)
                    bean.categoryId = cursor.getString(2)
                    bean.restaurantId = cursor.getString(3)
                    bean.recipeName = cursor.getString(4)
                    bean.recipePrice = cursor.getString(5)
                    bean.recipeFixedPrice = cursor.getString(6)
                    bean.noQuantity = cursor.getString(7)
                    bean.priceId = cursor.getString(8)
                    bean.priceName = cursor.getString(9)
                    bean.serviceId = cursor.getString(10)
                    bean.preOrderId = cursor.getString(11)
                    bean.isAddons = cursor.getString(12)
                    bean.addonId = cursor.getString(13)
                    bean.addonName = cursor.getString(14)
                    bean.addonAmount = cursor.getString(15)
                    bean.isCombo = cursor.getString(16)
                    holder.add(bean)
                } while (cursor.moveToNext())
            }
            cursor.close()
            db.setTransactionSuccessful()
        } catch (ex: Exception) {
            ex.printStackTrace()
        } finally {
            db.endTransaction()
            db.close()
        }; return holder
    }

    // Cart rows of a product under a service, whatever their price and addons
    fun getRecipeList(sno: String, id: String) = cartRows("product_id= ? AND product_service_id= ? ", sno, id)
    /**
     * Returns the same full rows as getRecipeList, under a second name. Unlike cartProduct, every
     * column is filled.
     */
    fun getCartItemsForProduct(sno: String, id: String) = getRecipeList(sno, id)

    // Cart rows of a product in a shop under a service (arguments in the order of getRecipeAddonsPresent)
    fun getRecipeAddonsList(sno: String, price: String, id: String) =
        cartRows("product_id= ? AND shop_id= ? AND product_service_id= ? ", sno, price, id)
    /**
     * Returns the same rows as getRecipeAddonsList; the second argument is bound to shop_id by
     * position.
     */
    fun cartRecipeItems(sno: String, price: String, id: String) = getRecipeAddonsList(sno, price, id)

    // Rows of a pre-order product in one variation (pre-order screen's variation sheet)
    fun getPreviousVariationFile(sno: String, shopId: String, priceId: String, preOrderId: String) =
        cartRows("product_id= ? AND shop_id= ? AND product_price_id= ? AND pre_order_id= ? ", sno, shopId, priceId, preOrderId).size
    /**
     * Matches on the same product, price id and pre-order id as getPreviousVariationFile but
     * without the shop filter, and returns the rows rather than their count.
     * getPreviousVariationFile returns 2 when two such rows exist in the shop.
     */
    fun getCategoryTotalAddOnsFile(sno: String, priceId: String, preOrderId: String) =
        cartRows("product_id= ? AND product_price_id= ? AND pre_order_id= ? ", sno, priceId, preOrderId)

    // Cart rows of a shop
    fun getCart(shopId: Int) = cartRows("shop_id= ? ", shopId.toString())

    // The names other screens use for cartProduct, cartPriceProduct and recipePricePresent
    fun getCartItems(sno: String) = cartProduct(sno)
    /**
     * This and the next three names call cartPriceProduct with the arguments unchanged. All of
     * them return the same partial rows, with serviceId filled.
     */
    fun getRecipePriceList(sno: String, price: String, id: String) = cartPriceProduct(sno, price, id)
    fun getCartItemsForVariation(sno: String, price: String, id: String) = cartPriceProduct(sno, price, id)
    fun cartPriceItems(sno: String, price: String, id: String) = cartPriceProduct(sno, price, id)
    fun getQuantityBasedOn(sno: String, price: String, id: String) = cartPriceProduct(sno, price, id)
    /**
     * Both names return recipePricePresent's count. Zero means that product, shop, price id and
     * service combination is not in the cart.
     */
    fun recipePriceSelected(sno: String, price: String, priceId: String, id: String) = recipePricePresent(sno, price, priceId, id)
    fun RecipeListCheckExists(sno: String, price: String, priceId: String, id: String) = recipePricePresent(sno, price, priceId, id)

    /**
     * Reads and builds every cart row just to test emptiness, so its cost grows with the cart. A
     * read error also reports true, since the list comes back empty.
     */
    fun isCartEmpty(): Boolean = allCartList().isEmpty()
    /**
     * The property's getter and the function would both compile to isCartEmpty() on the JVM.
     * JvmName renames the getter to cartEmpty so the two can exist together. Kotlin callers use
     * either form.
     */
    val isCartEmpty: Boolean
        @JvmName("cartEmpty") get() = isCartEmpty()

    // The rows the shop-products search is about to add, as they go to the cart.
    fun getAllProducts(products: ArrayList<OrderProducts>): ArrayList<OrderProducts?> = ArrayList(products)

    // Adds the rows at their unit price and quantity.
    fun viewProductRecipe(products: List<OrderProducts?>) {
        // Each product goes through addToCartFile, which commits on its own. A null element or a
        // null orderProductPrice throws out of the loop, because this code is outside any try, and
        // the products added before it stay in the cart.
        for (product in products) {
            product!!.recipePrice = "" + product.orderProductPrice!!.toInt()
            // Copied from the price set on the line above, so both price columns start equal.
            // Swapping these two lines would store the old recipePrice instead.
            product.recipeFixedPrice = product.recipePrice
            // String concatenation turns orderQuantity into text, the form the quantity column is
            // read back in.
            product.noQuantity = "" + product.orderQuantity
            addToCartFile(product)
        }
    }

    // Sets the quantity of a product's rows of one shop; returns the number of rows changed.
    fun viewIsAvailable(sno: String, shopId: String, quantity: Int): Int {
        // Unlike the other writers, this runs without an explicit transaction and does not catch
        // exceptions, so a failure reaches the caller. A single UPDATE statement still applies all
        // of its rows or none.
        val db = this.writableDatabase
        val values = ContentValues()
        values.put("product_quantity", quantity.toString())
        // Counts only rows in the given shop. Example: product "P" with three rows in shop "7" and
        // one in shop "8" returns 3, and a product missing from that shop returns 0.
        val rows = db.update("OrderAddons", values, "product_id= ? AND shop_id= ? ", arrayOf(sno, shopId))
        db.close()
        return rows
    }

    /**
     * Counts the Notify rows with this title and link, so a nonzero result shows addContact would
     * add a duplicate. It opens the writable database although it only reads.
     */
    fun NotificationPresent( name: String, link: String): Int {
        var count = 0
        val parameters = arrayOf(name, link)
        val db = this.writableDatabase
        db.beginTransaction()
        try {
            val cursor = db.rawQuery("SELECT * FROM Notify WHERE name= ? AND link= ? ", parameters)
            // Reading count makes the cursor step through all matching rows. If an error happens
            // before this line, count stays 0.
            count = cursor.count
            cursor.close()
            db.setTransactionSuccessful()
        } catch (npe: NullPointerException) {
            npe.printStackTrace()
        } catch (ex: IllegalStateException) {
            ex.printStackTrace()
        } catch (ex: Exception) {
            ex.printStackTrace()
        } finally {
            db.endTransaction()
            db.close() // Closing database connection
        }; return count
    }

    /**
     * Binds sno to product_id, price to shop_id and id to product_service_id, and ignores price id
     * and addon. Example: two price variants of "P" in shop "7" under service "S" give 2.
     */
    fun recipePresent(sno: String, price: String, id: String): Int {
        var count = 0
        val parameters = arrayOf(sno, price, id)
        val db = this.readableDatabase
        db.beginTransaction()
        try {
            val cursor = db.rawQuery("SELECT * FROM OrderAddons WHERE product_id= ? AND shop_id= ? AND product_service_id= ? ", parameters)
            count = cursor.count
            cursor.close()
            db.setTransactionSuccessful()
        } catch (npe: NullPointerException) {
            npe.printStackTrace()
        } catch (ex: IllegalStateException) {
            ex.printStackTrace()
        } catch (ex: Exception) {
            ex.printStackTrace()
        } finally {
            db.endTransaction()
            db.close() // Closing database connection
        }; return count
    }

    /**
     * Binding order: sno to product_id, price to shop_id, addons to product_addons_id and id to
     * product_service_id. Rows that differ only in price id are all counted.
     */
    fun recipeAddonsPresent(sno: String, price: String, addons: String, id: String): Int {
        var count = 0
        val parameters = arrayOf(sno, price, addons, id)
        val db = this.readableDatabase
        db.beginTransaction()
        try {
            val cursor = db.rawQuery("SELECT * FROM OrderAddons WHERE product_id= ? AND shop_id= ? AND product_addons_id= ? AND product_service_id= ? ", parameters)
            count = cursor.count
            cursor.close()
            db.setTransactionSuccessful()
        } catch (npe: NullPointerException) {
            npe.printStackTrace()
        } catch (ex: IllegalStateException) {
            ex.printStackTrace()
        } catch (ex: Exception) {
            ex.printStackTrace()
        } finally {
            db.endTransaction()
            db.close() // Closing database connection
        }; return count
    }


    /**
     * Runs the same query as recipePresent with the same bindings, so both return the same count
     * for the same arguments.
     */
    fun recipeComboPresent(sno: String, price: String, id: String): Int {
        var count = 0
        val parameters = arrayOf(sno, price, id)
        val db = this.readableDatabase
        db.beginTransaction()
        try {
            val cursor = db.rawQuery("SELECT * FROM OrderAddons WHERE product_id= ? AND shop_id= ? AND product_service_id= ? ", parameters)
            count = cursor.count
            cursor.close()
            db.setTransactionSuccessful()
        } catch (npe: NullPointerException) {
            npe.printStackTrace()
        } catch (ex: IllegalStateException) {
            ex.printStackTrace()
        } catch (ex: Exception) {
            ex.printStackTrace()
        } finally {
            db.endTransaction()
            db.close() // Closing database connection
        }; return count
    }

    /**
     * price is bound to shop_id and priceId to product_price_id, by placeholder order. The result
     * counts rows of one product variant in one shop and service, whatever their addons.
     */
    fun recipePricePresent(sno: String, price: String, priceId: String, id: String): Int {
        var count = 0
        val parameters = arrayOf(sno, price, priceId, id)
        val db = this.readableDatabase
        db.beginTransaction()
        try {
            val cursor = db.rawQuery("SELECT * FROM OrderAddons WHERE product_id= ? AND shop_id= ? AND product_price_id= ? AND product_service_id= ? ", parameters)
            count = cursor.count
            cursor.close()
            db.setTransactionSuccessful()
        } catch (npe: NullPointerException) {
            npe.printStackTrace()
        } catch (ex: IllegalStateException) {
            ex.printStackTrace()
        } catch (ex: Exception) {
            ex.printStackTrace()
        } finally {
            db.endTransaction()
            db.close() // Closing database connection
        }; return count
    }

    /**
     * The narrowest count. Zero means no row with this product, shop, price id, addon id and
     * service exists, which is the case in which updateToCartPriceFile would change nothing.
     */
    fun recipePriceAddonsPresent(sno: String, price: String, priceId: String, addons: String, id: String): Int {
        var count = 0
        val parameters = arrayOf(sno, price, priceId, addons, id)
        val db = this.readableDatabase
        db.beginTransaction()
        try {
            val cursor = db.rawQuery("SELECT * FROM OrderAddons WHERE product_id= ? AND shop_id= ? AND product_price_id= ? AND product_addons_id= ? AND product_service_id= ? ", parameters)
            count = cursor.count
            cursor.close()
            db.setTransactionSuccessful()
        } catch (npe: NullPointerException) {
            npe.printStackTrace()
        } catch (ex: IllegalStateException) {
            ex.printStackTrace()
        } catch (ex: Exception) {
            ex.printStackTrace()
        } finally {
            db.endTransaction()
            db.close() // Closing database connection
        }; return count
    }

    /**
     * Binds sno to product_id, price to shop_id and id to product_service_id. The bean takes
     * cartId, quantity and addon fields from the last matching row the cursor yields. With one row
     * per addon, only one addon's data survives.
     */
    fun getRecipeAddonsPresent(sno: String, price: String, id: String): OrderProducts {
        val bean = OrderProducts()
        val db = this.readableDatabase
        db.beginTransaction()
        try {
            val cursor = db.rawQuery("SELECT * FROM OrderAddons WHERE product_id= ? AND shop_id= ? AND product_service_id= ? ", arrayOf(sno, price, id))
            if (cursor.moveToFirst()) {
                do {
                    bean.cartId = cursor.getString(0)
                    bean.noQuantity = cursor.getString(7)
                    bean.serviceId = cursor.getString(10)
                    bean.preOrderId = cursor.getString(11)
                    bean.isAddons = cursor.getString(12)
                    bean.addonId = cursor.getString(13)
                    bean.addonName = cursor.getString(14)
                    bean.addonAmount = cursor.getString(15)
                    bean.isCombo = cursor.getString(16)
                } while (cursor.moveToNext())
            }
            cursor.close()
            db.setTransactionSuccessful()
        } catch (npe: NullPointerException) {
            npe.printStackTrace()
        } catch (ex: IllegalStateException) {
            ex.printStackTrace()
        } catch (ex: Exception) {
            ex.printStackTrace()
        } finally {
            db.endTransaction()
            db.close() // Closing database connection
        }; return bean
    }

    /**
     * Marks every notification sharing this title as seen, not just one row; rows that differ only
     * in link are all updated. A title with no rows changes nothing.
     */
    fun setSeen( name: String) {
        val db = this.writableDatabase
        db.beginTransaction()
        try {
            val values = ContentValues()
            values.put("is_seen", "Y")
            db.update("Notify", values, "name= ? ", arrayOf(name))
            db.setTransactionSuccessful()
        } catch (npe: NullPointerException) {
            npe.printStackTrace()
        } catch (ex: IllegalStateException) {
            ex.printStackTrace()
        } catch (ex: Exception) {
            ex.printStackTrace()
        } finally {
            db.endTransaction()
            db.close() // Closing database connection
        }
    }

    /**
     * Counts cart rows of a shop under one pre-order id. A null in either argument makes binding
     * throw, which is caught here, so the result is then 0.
     */
    fun shopPresent(sno: String?, preOrderId: String?): Int {
        var count = 0
        val parameters = arrayOf(sno, preOrderId)
        val db = this.readableDatabase
        db.beginTransaction()
        try {
            val cursor = db.rawQuery("SELECT * FROM OrderAddons WHERE shop_id= ? AND pre_order_id= ?", parameters)
            count = cursor.count
            cursor.close()
            db.setTransactionSuccessful()
        } catch (npe: NullPointerException) {
            npe.printStackTrace()
        } catch (ex: IllegalStateException) {
            ex.printStackTrace()
        } catch (ex: Exception) {
            ex.printStackTrace()
        } finally {
            db.endTransaction()
            db.close() // Closing database connection
        }; return count
    }

    /**
     * Matches on link alone, so every notification with that link is removed, whatever its title.
     */
    fun deleteNotificationSelected(sno: String) {
        val db = this.writableDatabase
        db.beginTransaction()

        try {
            db.delete("Notify", "link= ? ", arrayOf(sno))
            db.setTransactionSuccessful()
        } catch (npe: NullPointerException) {
            npe.printStackTrace()
        } catch (ex: IllegalStateException) {
            ex.printStackTrace()
        } catch (ex: Exception) {
            ex.printStackTrace()
        } finally {
            db.endTransaction()
            db.close() // Closing database connection
        }
    }

    /**
     * SQLiteOpenHelper runs this only when the file has no database yet, and onUpgrade runs it
     * again. It builds one CREATE TABLE string, chosen by classId. For classId 1 the string is
     * "CREATE TABLE PlaceSearch(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,place_name
     * TEXT,place_address TEXT,place_id TEXT,place_lat TEXT,place_long TEXT)".
     */
    override fun onCreate(db: SQLiteDatabase) {
        val buffer = StringBuilder()
        // Only 0 and 1 are tested, so any other classId, not only 2, builds the cart table.
        when (classId) {
            0 -> {
                buffer.append("CREATE TABLE").append(" ")
                buffer.append("Notify").append("(").append("id").append(" ")
                // AUTOINCREMENT ids are never reused within a file, even after rows are deleted.
                buffer.append("INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL")
                buffer.append(",").append("name").append(" ").append("TEXT")
                buffer.append(",").append("body").append(" ").append("TEXT")
                buffer.append(",").append("image").append(" ").append("TEXT")
                buffer.append(",").append("link").append(" ").append("TEXT")
                buffer.append(",").append("is_seen").append(" ").append("TEXT")
                buffer.append(",").append("type").append(" ").append("TEXT")
                buffer.append(",").append("dateformat").append(" ").append("TEXT")
                buffer.append(",").append("status").append(" ").append("TEXT")
                buffer.append(")")
                db.execSQL(buffer.toString())
            }
            1 -> {
                buffer.append("CREATE TABLE").append(" ")
                buffer.append("PlaceSearch").append("(").append("id").append(" ")
                buffer.append("INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL")
                // Every column, latitude and longitude included, has TEXT type, so values read
                // back come as strings.
                buffer.append(",").append("place_name").append(" ").append("TEXT")
                buffer.append(",").append("place_address").append(" ").append("TEXT")
                buffer.append(",").append("place_id").append(" ").append("TEXT")
                buffer.append(",").append("place_lat").append(" ").append("TEXT")
                buffer.append(",").append("place_long").append(" ").append("TEXT")
                buffer.append(")")
                db.execSQL(buffer.toString())
            }
            else -> {
                buffer.append("CREATE TABLE").append(" ")
                // The column order below must match the getString indexes in the cart readers. A
                // new column belongs at the end, together with a higher version so that onUpgrade
                // rebuilds existing files.
                buffer.append("OrderAddons").append(" ")
                buffer.append("(").append("id").append(" ")
                buffer.append("INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL")
                buffer.append(",").append("product_id").append(" ").append("TEXT")
                buffer.append(",").append("product_category_id").append(" ").append("TEXT")
                buffer.append(",").append("shop_id").append(" ").append("TEXT")
                buffer.append(",").append("product_name").append(" ").append("TEXT")
                buffer.append(",").append("product_price").append(" ").append("TEXT")
                buffer.append(",").append("product_price_unchange").append(" ").append("TEXT")
                buffer.append(",").append("product_quantity").append(" ").append("TEXT")
                buffer.append(",").append("product_price_id").append(" ").append("TEXT")
                buffer.append(",").append("product_price_name").append(" ").append("TEXT")
                buffer.append(",").append("product_service_id").append(" ").append("TEXT")
                // pre_order_id sits at index 11, after product_service_id, although addToCartFile
                // puts it later. Read positions follow this declaration, not the order of the
                // puts.
                buffer.append(",").append("pre_order_id").append(" ").append("TEXT")
                buffer.append(",").append("product_isAddons").append(" ").append("TEXT")
                buffer.append(",").append("product_addons_id").append(" ").append("TEXT")
                buffer.append(",").append("product_addons_name").append(" ").append("TEXT")
                buffer.append(",").append("product_addons_price").append(" ").append("TEXT")
                buffer.append(",").append("product_combo").append(" ").append("TEXT")
                buffer.append(")")
                db.execSQL(buffer.toString())
            }
        }

    }

    // Upgrading database
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // Drop older table if existed
        when (classId) {
            // Which table is dropped follows classId, matching the file the constructor opened, so
            // an upgrade touches only this file's table. oldVersion and newVersion are not used,
            // so every upgrade ends with an empty table.
            0 -> db.execSQL("DROP TABLE IF EXISTS Notify")
            1 -> db.execSQL("DROP TABLE IF EXISTS PlaceSearch")
            else -> {
                // Any classId other than 0 and 1 lands here, in step with onCreate's else branch,
                // so the table that is dropped is the same one rebuilt next.
                db.execSQL("DROP TABLE IF EXISTS OrderAddons")
            }
        }
        // Create tables again
        onCreate(db)
    }
}
