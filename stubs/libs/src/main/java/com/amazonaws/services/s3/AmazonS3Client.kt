// Plain stand-in for the AWS S3 client (a host service): holds its settings.
package com.amazonaws.services.s3

import com.amazonaws.ClientConfiguration
import com.amazonaws.auth.AWSCredentialsProvider

class AmazonS3Client(val credentialsProvider: AWSCredentialsProvider, val configuration: ClientConfiguration)
