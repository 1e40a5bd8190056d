// Plain stand-in for the AWS Mobile SDK (a host service): where credentials come from.
package com.amazonaws.auth

interface AWSCredentialsProvider
