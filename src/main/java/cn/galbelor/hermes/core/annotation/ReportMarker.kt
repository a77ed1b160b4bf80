package cn.galbelor.hermes.core.annotation

/**
 * Marks the payload classes that are posted to the report API.
 */
@Target(AnnotationTarget.CLASS)
annotation class ReportMarker
