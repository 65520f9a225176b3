/*
 * Supplies products, menus and menu titles for a restaurant by reading RestaurantCache first and
 * falling back to an ApolloClient GraphQL query, with smart categories fetched from a REST API.
 * Menu and title lookups by id fill the cache by loading every menu of the restaurant through
 * getMenusByRestaurantId, then read the result back from the cache. That loader runs under a
 * mutex, merges popular and recent categories into each menu and stores the merged list. Every
 * public call switches to the IO dispatcher.
 */
package com.zenvara.client.clean.data.repository.menu

import dispatchers.DispatchersProvider
import com.zenvara.client.clean.data.cache.RestaurantCache
import com.zenvara.client.clean.data.network.AllsetMenuApi
import com.zenvara.client.clean.data.network.ApolloRequestHandler
import com.zenvara.client.clean.data.network.ErrorParser
import com.zenvara.client.clean.data.network.NetworkManager
import com.zenvara.client.clean.data.network.SimpleRequestHandler
import com.zenvara.client.core.models.Result
import com.zenvara.client.core.models.menu.Category
import com.zenvara.client.core.models.menu.Menu
import com.zenvara.client.core.models.menu.MenuIdTuple
import com.zenvara.client.core.models.menu.Product
import com.zenvara.client.core.models.network.menu.SmartCategoriesResponse
import com.zenvara.client.core.models.successDataOrNull
import com.apollographql.apollo3.ApolloClient
import kotlinx.coroutines.async
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import app.menu.GetMenusByRestaurantIdQuery
import app.menu.GetProductsByIdQuery

class MenuRepositoryImpl(
    private val client: ApolloClient,
    private val menuApi: AllsetMenuApi,
    private val cache: RestaurantCache,
    private val errorParser: ErrorParser,
    private val networkManager: NetworkManager,
    private val dispatchers: DispatchersProvider,
) : MenuRepository {

    // Serializes menu loading so concurrent callers share the cached result.
    private val mutex = Mutex()

    /**
     * Returns the cached product when present; otherwise it queries by id and caches the converted
     * product, so later calls skip the network.
     */
    override suspend fun getProductById(id: Int): Result<Product> = withContext(dispatchers.io()) {
        cache.getProduct(id)?.let {
            return@withContext Result.Success(it)
        }
        ApolloRequestHandler(
            networkManager,
            errorParser,
            { client.query(GetProductsByIdQuery(id.toString())).execute() },
            { data ->
                if (data.products.data.isEmpty()) {
                    // An empty response becomes an error result rather than a thrown exception.
                    Result.Error.GenericError(NoSuchElementException())
                } else {
                    val converter = ProductConverter()
                    // Entries without product data are skipped, and only the first remaining one
                    // is kept.
                    val product = data.products.data.filter { it.onProduct != null }
                        .map { converter.convertInput(it) }
                        .first()
                    cache.putProduct(product)
                    Result.Success(product)
                }
            },
        ).request()
    }

    override suspend fun getMenuById(id: Int, restaurantId: Int, userId: Int?): Result<Menu> = withContext(dispatchers.io()) {
        // Loads the restaurant's menus only when this menu is absent; a failed load is not
        // reported here and surfaces as the not-found error below.
        checkCache(id, restaurantId, userId)
        try {
            return@withContext Result.Success(
                cache.getMenu(id) ?: throw IllegalStateException("Menu #$id not found")
            )
        } catch (e: Exception) {
            return@withContext Result.Error.GenericError(e)
        }
    }

    override suspend fun getMenusByRestaurantId(
        id: Int,
        userId: Int?,
        fromServer: Boolean,
    ): Result<List<Menu>> = withContext(dispatchers.io()) {
        // The finally block unlocks on early returns and failures alike; the mutex is not
        // reentrant, so nothing inside may call this method again.
        mutex.lock()
        try {
            // With fromServer false, a cached list is returned while the lock is still held; true
            // always goes to the network.
            if (!fromServer) cache.getMenus(id)?.let { return@withContext Result.Success(it) }

            // Runs alongside the menu query and is awaited only after the menus arrive; a failed
            // request yields null, so the menus get no smart categories.
            val smartCategoriesResult = async { getSmartCategories(id, userId).successDataOrNull() }
            ApolloRequestHandler(
                networkManager,
                errorParser,
                {
                    client.query(
                        GetMenusByRestaurantIdQuery(id.toString()),
                    ).execute()
                },
                { data ->
                    val converter = MenuConverter()
                    val menus = data.menus.data.filterNotNull()
                        .filter { it.onMenu != null }
                        .map { converter.convertInput(it) }
                    val smartCategoriesConverter = SmartCategoriesConverter(menus)
                    val smartCategoriesModels = smartCategoriesResult.await()
                        ?.let { smartCategoriesConverter.convertInput(it) }
                    val result = menus.map { menu ->
                        val popularAndRecentIds =
                            smartCategoriesModels?.firstOrNull {
                                // Smart-category data is matched to a menu by id; a menu with no
                                // match keeps only its own categories and no popular flags.
                                it.menuId == menu.id
                            }
                        val popularItemIds = popularAndRecentIds?.popularItemsSet.orEmpty()
                        val smartCategories = mutableListOf<Category>()
                        // The order is popular, then recent, then the menu's own categories; for
                        // example, categories A and B with both smart lists give popular, recent,
                        // A, B.
                        popularAndRecentIds?.popular?.let {
                            smartCategories.add(it)
                        }
                        popularAndRecentIds?.recent?.let {
                            smartCategories.add(it)
                        }
                        // Copies every product and sets isPopular only when its id is in the
                        // popular set.
                        smartCategories.addAll(
                            menu.categories.map { category ->
                                category.copy(products = category.products.map { product ->
                                    product.copy(isPopular = popularItemIds.contains(product.id))
                                })
                            },
                        )
                        menu.copy(categories = smartCategories)
                    }
                    // Later cache reads return this merged list, not the raw query result.
                    cache.putMenus(id, result)
                    Result.Success(result)
                },
            ).request()
        } finally {
            mutex.unlock()
        }
    }

    override suspend fun getSmartCategories(
        restaurantId: Int,
        userId: Int?,
    ): Result<SmartCategoriesResponse> = withContext(dispatchers.io()) {
        // Passes the response through unchanged; the request handler turns failures into error
        // results.
        SimpleRequestHandler(
            networkManager,
            errorParser,
            { menuApi.getSmartCategories(restaurantId, userId) },
            { data: SmartCategoriesResponse -> Result.Success(data) },
        ).request()
    }

    override suspend fun getTitlesByIds(
        ids: List<Int>,
        restaurantId: Int,
        userId: Int?,
    ): Result<List<MenuIdTuple>> = withContext(dispatchers.io()) {
        // One restaurant load covers every missing id and its result is ignored; an empty id list
        // loads nothing.
        if (ids.any { cache.getMenu(it) == null }) {
            getMenusByRestaurantId(restaurantId, userId, false)
        }
        try {
            val result = ids.map {
                // Any id still absent after the load turns the whole call into an error result.
                val menu = cache.getMenu(it) ?: throw IllegalStateException("Menu #$it not found")
                MenuIdTuple(menu.id, menu.title)
            }
            return@withContext Result.Success(result)
        } catch (e: Exception) {
            return@withContext Result.Error.GenericError(e)
        }
    }

    private suspend fun checkCache(menuId: Int, restaurantId: Int, userId: Int?) {
        if (cache.getMenu(menuId) == null) {
            getMenusByRestaurantId(restaurantId, userId, false)
        }
    }

    override suspend fun clearProductCache(id: Int?) {
        cache.clearProductCache(id)
    }
}
