package com.bradalia;

import androidx.appcompat.app.AppCompatActivity;

public class GiveAways extends AppCompatActivity {
}
