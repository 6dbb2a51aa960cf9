// A stand-in for the three backends the SDK calls (pay API, Trust, mobile payment): one small HTTP
// server on 127.0.0.1, written from the SDK's own requests, that keeps orders, users, transactions
// and tokens in memory. It answers unpaid: a started transaction stays IN_PROGRESS until the
// caller's own control call (setTransactionStatus) sets its next status. Tests and the example
// start it in-process.
package stubs

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import com.yandex.pay.inapps.base.core.models.config.BaseConfig
import com.yandex.pay.inapps.core.auth.model.OAuthToken

import java.io.Closeable
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.YearMonth

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject

class StubBackend : Closeable {

    private class Order(
        val id: String,
        val total: String,
        val currencyCode: String,
        val isPrepayment: Boolean,
        val isEmailRequired: Boolean,
        var status: String = "PENDING",
    )

    private class User(val uid: String, val email: String?, val cardIds: List<String>, val sbpTokenIds: List<String>)

    private class Transaction(val id: String, val orderId: String, val startRequest: JsonObject) {
        var status = "IN_PROGRESS"
        var challengeUrl: String? = null
        var qrUrl: String? = null
        var trustPurchaseToken: String? = null
        var errorCode: String? = null
    }

    private class Reply(val code: Int, val data: JsonElement)

    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private val ordersByUrl = mutableMapOf<String, Order>()
    private val users = mutableMapOf<String, User>()
    private val transactions = linkedMapOf<String, Transaction>()
    private val purchaseTokens = mutableSetOf<String>()
    private val cardTokens = mutableSetOf<String>()
    private val requestLog = mutableListOf<String>()
    private var counter = 0

    /** "METHOD /path" of each request, in order. */
    val requests: List<String> get() = synchronized(this) { requestLog.toList() }

    fun start(): StubBackend {
        server.createContext("/") { exchange ->
            try {
                answer(exchange)
            } finally {
                exchange.close()
            }
        }
        server.start()
        return this
    }

    /** The three base URLs on this server and the service token it accepts. */
    fun config(oAuthToken: OAuthToken? = null): BaseConfig {
        val base = "http://127.0.0.1:${server.address.port}"
        return BaseConfig("$base/pay/", "$base/trust/", "$base/mobile/", SERVICE_TOKEN, oAuthToken)
    }

    /** Adds an unpaid order and returns its checkout order id. */
    @Synchronized
    fun addOrder(
        paymentUrl: String,
        total: String = "100.00",
        currencyCode: String = "RUB",
        isPrepayment: Boolean = false,
        isEmailRequired: Boolean = false,
    ): String {
        val order = Order("order-${++counter}", total, currencyCode, isPrepayment, isEmailRequired)
        ordersByUrl[paymentUrl] = order
        return order.id
    }

    @Synchronized
    fun addUser(
        oAuthToken: String,
        uid: String,
        email: String? = null,
        cardIds: List<String> = emptyList(),
        sbpTokenIds: List<String> = emptyList(),
    ) {
        users[oAuthToken] = User(uid, email, cardIds, sbpTokenIds)
    }

    @Synchronized
    fun transactionIds(): List<String> = transactions.keys.toList()

    /** The body that started a transaction. */
    @Synchronized
    fun startRequest(transactionId: String): JsonObject = transactions.getValue(transactionId).startRequest

    /** Sets a transaction's next status; AUTHORIZED also marks its order PAID. */
    @Synchronized
    fun setTransactionStatus(
        transactionId: String,
        status: String,
        challengeUrl: String? = null,
        qrUrl: String? = null,
        trustPurchaseToken: String? = null,
        errorCode: String? = null,
    ) {
        val transaction = transactions.getValue(transactionId)
        transaction.status = status
        transaction.challengeUrl = challengeUrl
        transaction.qrUrl = qrUrl
        transaction.trustPurchaseToken = trustPurchaseToken
        transaction.errorCode = errorCode
        if (status == "AUTHORIZED") ordersByUrl.values.single { it.id == transaction.orderId }.status = "PAID"
    }

    /** Supply payment data and init verification accept only these purchase tokens. */
    @Synchronized
    fun addPurchaseToken(token: String) {
        purchaseTokens += token
    }

    override fun close() = server.stop(0)

    private fun answer(exchange: HttpExchange) {
        val method = exchange.requestMethod
        val path = exchange.requestURI.rawPath
        val text = exchange.requestBody.readBytes().decodeToString()
        val reply = synchronized(this) {
            requestLog += "$method $path"
            val body = if (text.isBlank()) JsonObject(emptyMap()) else Json.parseToJsonElement(text).jsonObject
            val route = path.trim('/').split('/')
            val rest = route.drop(1).joinToString("/")
            val serviceTokenOk = exchange.requestHeaders.getFirst("X-Service-Token") == SERVICE_TOKEN
            when {
                route.first() == "pay" -> payApi(method, rest, exchange, body)
                !serviceTokenOk -> failure(401, "unknown service token")
                route.first() == "trust" && "$method $rest" == "POST api/v1/tokenize" -> tokenize(body)
                route.first() == "mobile" && "$method $rest" == "POST api/v1/verification/init" ->
                    initVerification(body, user(exchange))
                route.first() == "mobile" && "$method $rest" == "POST api/v1/payment_data/supply" -> supply(body)
                else -> failure(404, "no such endpoint")
            }
        }
        val bytes = JsonObject(mapOf("data" to reply.data)).toString().encodeToByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(reply.code, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    private fun payApi(method: String, path: String, exchange: HttpExchange, body: JsonObject): Reply {
        val user = user(exchange)
        val signedIn = exchange.requestHeaders.getFirst("Authorization") != null
        if (signedIn && user == null) return failure(401, "unknown OAuth token")
        val segments = path.split('/')
        return when {
            method == "POST" && path.matches(Regex("api/v[12]/orders/[^/]+/transactions")) -> {
                if (segments[1] == "v1" && user == null) return failure(401, "sign-in required")
                val order = ordersByUrl.values.firstOrNull { it.id == segments[3] } ?: return failure(404, "no such order")
                if (order.status == "PAID") return failure(409, "order already paid")
                val transaction = Transaction("trx-${++counter}", order.id, body)
                transactions[transaction.id] = transaction
                ok("transaction" to obj("transaction_id" to JsonPrimitive(transaction.id)))
            }
            method == "GET" && path.matches(Regex("api/v[12]/transactions/[^/]+")) -> {
                if (segments[1] == "v1" && user == null) return failure(401, "sign-in required")
                val transaction = transactions[segments[3]] ?: return failure(404, "no such transaction")
                ok("transaction" to obj(
                    "transaction_id" to JsonPrimitive(transaction.id),
                    "status" to JsonPrimitive(transaction.status),
                    "challenge_url" to JsonPrimitive(transaction.challengeUrl),
                    "qr_url" to JsonPrimitive(transaction.qrUrl),
                    "trust_purchase_token" to JsonPrimitive(transaction.trustPurchaseToken),
                    "error_code" to JsonPrimitive(transaction.errorCode),
                ))
            }
            method == "GET" && path == "api/v1/orders/by_url" -> {
                val url = query(exchange)["payment_url"]
                val order = ordersByUrl[url] ?: return failure(404, "no order for this payment URL")
                ok("order" to obj(
                    "checkout_order_id" to JsonPrimitive(order.id),
                    "status" to JsonPrimitive(order.status),
                    "total" to JsonPrimitive(order.total),
                    "currency_code" to JsonPrimitive(order.currencyCode),
                    "is_prepayment" to JsonPrimitive(order.isPrepayment),
                    "is_email_required" to JsonPrimitive(order.isEmailRequired),
                    "discounts" to JsonArray(emptyList()),
                ))
            }
            method == "POST" && path.matches(Regex("api/v1/orders/[^/]+/session")) -> {
                if (ordersByUrl.values.none { it.id == segments[3] }) return failure(404, "no such order")
                ok()
            }
            method == "GET" && path == "api/v1/user/info" -> {
                user ?: return failure(401, "sign-in required")
                ok("uid" to JsonPrimitive(user.uid), "email" to JsonPrimitive(user.email))
            }
            method == "GET" && path == "api/v1/user/payment_methods" -> {
                user ?: return failure(401, "sign-in required")
                ok(
                    "cards" to JsonArray(user.cardIds.map { obj("id" to JsonPrimitive(it)) }),
                    "sbp_tokens" to JsonArray(user.sbpTokenIds.map { obj("id" to JsonPrimitive(it)) }),
                    "pay_card_id" to JsonPrimitive(user.cardIds.firstOrNull()),
                )
            }
            else -> failure(404, "no such endpoint")
        }
    }

    /** Trust: checks the card and returns a token standing for it. */
    private fun tokenize(body: JsonObject): Reply {
        val number = body.string("card_number")
        val month = body.string("expiration_month").toIntOrNull()
        val year = body.string("expiration_year").toIntOrNull()
        val cvn = body.string("cvn")
        return when {
            !number.matches(Regex("\\d{12,19}")) || !luhn(number) -> failure(400, "invalid card number")
            month == null || year == null || month !in 1..12 || YearMonth.of(year, month) < YearMonth.now() ->
                failure(400, "card expired or expiry invalid")
            !cvn.matches(Regex("\\d{3,4}")) -> failure(400, "invalid CVV")
            else -> {
                val token = "card-token-${++counter}"
                cardTokens += token
                ok("token" to JsonPrimitive(token))
            }
        }
    }

    private fun initVerification(body: JsonObject, user: User?): Reply {
        if (body.string("purchase_token") !in purchaseTokens) return failure(404, "unknown purchase token")
        return ok("tokenization_context" to obj(
            "uid" to JsonPrimitive(body.string("property_id")),
            "op" to JsonPrimitive("tokenize"),
            "op_id" to JsonPrimitive("op-${++counter}"),
            "login_id" to JsonPrimitive(user?.uid.orEmpty()),
        ))
    }

    private fun supply(body: JsonObject): Reply {
        val messageCode = when {
            body.string("purchase_token") !in purchaseTokens -> "UNKNOWN_PURCHASE_TOKEN"
            body.string("card_token") !in cardTokens -> "UNKNOWN_CARD_TOKEN"
            else -> "OK"
        }
        val status = if (messageCode == "OK") "SUCCESS" else "FAIL"
        return ok("status" to JsonPrimitive(status), "message_code" to JsonPrimitive(messageCode))
    }

    private fun user(exchange: HttpExchange): User? =
        exchange.requestHeaders.getFirst("Authorization")?.removePrefix("OAuth ")?.let { users[it] }

    private fun query(exchange: HttpExchange): Map<String, String> =
        exchange.requestURI.rawQuery.orEmpty().split('&').filter { '=' in it }.associate {
            val (key, value) = it.split('=', limit = 2)
            URLDecoder.decode(key, "UTF-8") to URLDecoder.decode(value, "UTF-8")
        }

    private fun luhn(number: String): Boolean = number.reversed().mapIndexed { i, c ->
        val digit = c - '0'
        if (i % 2 == 1) (digit * 2).let { if (it > 9) it - 9 else it } else digit
    }.sum() % 10 == 0

    private fun JsonObject.string(key: String): String =
        (this[key] as? JsonPrimitive)?.takeIf { it !is JsonNull }?.content.orEmpty()

    private fun obj(vararg fields: Pair<String, JsonElement>) = JsonObject(mapOf(*fields))

    private fun ok(vararg fields: Pair<String, JsonElement>) = Reply(200, obj(*fields))

    private fun failure(code: Int, message: String) =
        Reply(code, obj("code" to JsonPrimitive(code), "message" to JsonPrimitive(message)))

    private companion object {
        const val SERVICE_TOKEN = "stub-service-token"
    }
}
