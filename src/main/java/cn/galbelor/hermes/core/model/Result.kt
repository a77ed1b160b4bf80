/*
 * Holds the outcome of an operation as either a Success carrying a value or a Failure carrying a
 * throwable and, optionally, a value. Callers build instances through the companion factories and
 * read them with getOrNull, exceptionOrNull, isSuccess and isFailure. transform and wrap map the
 * carried value and keep the failure branch as it is.
 */
package cn.galbelor.hermes.core.model

import androidx.annotation.Keep

@Keep
sealed class Result<out T> {
    @Keep
    data class Success<out T>(val value: T) : Result<T>() {
        fun get(): T {
            return this.value
        }
    }

    @Keep
    data class Failure<out T>(val throwable: Throwable, val value: T? = null) : Result<T>() {
        /**
         * Overrides the base getOrNull so that a Failure still hands back its optional value
         * instead of always returning null.
         */
        override fun getOrNull(): T? {
            return value
        }

        fun exception(): Throwable {
            return throwable
        }
    }

    fun exceptionOrNull(): Throwable? {
        return if (this is Failure) this.exception() else null
    }

    /**
     * For a Success this returns the value; a Failure reaches its own override instead.
     */
    open fun getOrNull(): T? {
        return if (this is Success) this.value else null
    }

    inline fun isSuccess(): Boolean {
        return this is Success
    }

    inline fun isFailure(): Boolean {
        return this is Failure
    }

    companion object {
        @JvmStatic
        @Keep
        fun <T> success(value: T): Result<T> {
            return Success(value)
        }

        @JvmStatic
        @Keep
        fun <T> failure(throwable: Throwable): Result<T> {
            return Failure(throwable)
        }

        @JvmStatic
        @Keep
        fun <T> failure(throwable: Throwable, value: T?): Result<T> {
            return Failure(throwable, value)
        }

        @JvmStatic
        fun <T, R> wrap(result: Result<T>, function: (T) -> R): Result<R> {
            return transform(result, function)
        }

        // Maps the carried value; any exception thrown by the transformer becomes a Failure.
        @JvmStatic
        fun <T, R> transform(result: Result<T>, transformer: (T) -> R): Result<R> {
            return try {
                when (result) {
                    is Success -> success(transformer(result.value))
                    is Failure -> {
                        // The original throwable is kept, and the optional value is mapped only
                        // when it is non-null, so a null value stays null and the transformer is
                        // not called.
                        failure(result.exception(), result.getOrNull()?.let(transformer))
                    }
                }
            } catch (e: Throwable) {
                failure(e)
            }
        }
    }
}
