package com.bradalia;

import androidx.appcompat.app.AppCompatActivity;

public class SignOutActivity extends AppCompatActivity {
}
