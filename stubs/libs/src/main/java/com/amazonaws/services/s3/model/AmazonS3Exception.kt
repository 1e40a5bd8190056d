// Plain stand-in for the AWS S3 client (a host service): a failed S3 request and its HTTP status.
package com.amazonaws.services.s3.model

class AmazonS3Exception(message: String, var statusCode: Int = 0) : RuntimeException(message)
